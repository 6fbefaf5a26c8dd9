package br.com.tellevia.jna;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Base64;
import java.util.List;

import org.junit.Test;

public class UTILTest
{
    /** Reads a setting back as a caller does; "" when the key is missing. */
    static String valor(String pszProduto, String pszChave)
    {
        char[] szValor = new char[256];
        UTIL.regRetornaValorChave(pszProduto, pszChave, szValor);
        return texto(szValor);
    }

    static String texto(char[] szTexto)
    {
        return new String(szTexto).trim();
    }

    @Test
    public void configuracoesGravadasECarregadasNasDuasFormas()
    {
        assertEquals(1, UTIL.eDefinirProduto("NFCE"));
        assertEquals(1, UTIL.regAlterarValor("Serie", "5"));
        assertEquals(1, UTIL.regAlterarValor("TEF\\Loja", "0042"));
        assertEquals(1, UTIL.regGeral_GERAL("Empresa", "Padaria"));
        assertEquals(1, UTIL.regGeral_START("Abrir", "1"));
        assertEquals(1, UTIL.regLogin("PDV07"));
        assertEquals("5", valor("NFCE", "Serie"));
        assertEquals("0042", valor("TEF", "Loja"));
        assertEquals("Padaria", valor("GERAL", "Empresa"));
        assertEquals("1", valor("START", "Abrir"));
        assertEquals("PDV07", valor("GERAL", "Login"));

        for (int iModo = 0; iModo <= 1; iModo++)
        {
            assertEquals(1, UTIL.eDefinirModoRegistro(iModo));
            assertEquals(1, UTIL.regAlteraValorChave("LOJA", "Nome", "Pão & <Cia> " + iModo));
            assertEquals(1, UTIL.eRegistry_Gravar());
            UTIL.regAlteraValorChave("LOJA", "Nome", "outro");
            assertEquals(1, UTIL.eRegistry_Carregar());
            assertEquals("Pão & <Cia> " + iModo, valor("LOJA", "Nome"));
        }
    }

    @Test
    public void arquivoXMLAlteradoSemMudarATabela()
    {
        UTIL.regAlteraValorChave("LOJA", "Cidade", "Olinda");
        assertEquals(1, UTIL.eXML_CriarArquivo());
        assertEquals(1, UTIL.eXML_AlterarValor("LOJA\\Cidade", "Recife"));
        char[] szValor = new char[32];
        assertEquals(1, UTIL.eXML_RetornarValor("LOJA\\Cidade", szValor));
        assertEquals("Recife", texto(szValor));
        assertEquals("Olinda", valor("LOJA", "Cidade"));
        assertEquals(1, UTIL.eXML_CarregarArquivo());
        assertEquals("Recife", valor("LOJA", "Cidade"));
        assertEquals(-2, UTIL.eXML_RetornarValor("LOJA\\Nada", szValor));
        assertEquals(-1, UTIL.eXML_AlterarValor("semProduto", "x"));
    }

    @Test
    public void chaveAusenteOuMalFormadaNaoTocaOArray()
    {
        char[] szValor = "antes".toCharArray();
        assertEquals(-2, UTIL.regRetornaValorChave("LOJA", "Inexistente", szValor));
        assertEquals("antes", new String(szValor));
        assertEquals(-1, UTIL.regAlteraValorChave("", "Chave", "x"));
        assertEquals(-1, UTIL.regAlteraValorChave("LOJA", "", "x"));
    }

    @Test
    public void linkSerialDeVolta()
    {
        char[] szEntrada = new char[32];
        assertEquals(1, UTIL.comEnviarDados("ABC", 0));
        assertEquals(1, UTIL.tEnviarDados("DEFGH", 2));
        assertEquals(1, UTIL.eAguardarRecepcao());
        assertEquals(1, UTIL.comReceberDados(szEntrada));
        assertEquals("ABCDE", texto(szEntrada));
        char[] szNada = "antes".toCharArray();
        assertEquals(0, UTIL.rReceberDados(szNada));
        assertArrayEquals("antes".toCharArray(), szNada);
        UTIL.comEnviarDados("XYZ", 0);
        assertEquals(1, UTIL.eCancelaComunicacao());
        assertEquals(0, UTIL.eAguardarRecepcao());
        assertEquals(1, UTIL.eFecharSerial());
        assertEquals(-50, UTIL.rReceberDados(szEntrada));
        assertEquals("porta serial fechada", texto(szEntrada));
        assertEquals(1, UTIL.tEnviarDados("reaberta", 0));
        assertEquals(1, UTIL.rReceberDados(szEntrada));
        assertEquals("reaberta", texto(szEntrada));
    }

    @Test
    public void auditaComEOuSemDataEHora() throws Exception
    {
        Files.deleteIfExists(Paths.get("TelleviaFramework_auditoria.log"));
        assertEquals(1, UTIL.eAuditar("abertura do caixa", 0));
        assertEquals(1, UTIL.eAuditar("sangria", 1));
        assertEquals(-1, UTIL.eAuditar("", 0));
        List<String> linhas = Files.readAllLines(Paths.get("TelleviaFramework_auditoria.log"));
        assertEquals(2, linhas.size());
        assertEquals("abertura do caixa", linhas.get(0));
        assertTrue(linhas.get(1).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d sangria"));
    }

    @Test
    public void encurtaSoUrlHttp()
    {
        char[] szCurta = new char[64], szOutra = new char[64];
        assertEquals(1, UTIL.eEncurtarUrl("https://nfe.exemplo/consulta?nota=4711", szCurta));
        assertTrue(texto(szCurta).matches("https://curto\\.invalid/[0-9a-zA-Z]{7}"));
        assertEquals(1, UTIL.eEncurtarUrl("http://nfe.exemplo/consulta?nota=4712", szOutra));
        assertNotEquals(texto(szCurta), texto(szOutra));
        assertEquals(-1, UTIL.eEncurtarUrl("ftp://nfe.exemplo/x", szCurta));
        assertEquals(-1, UTIL.eEncurtarUrl("", szCurta));
    }

    @Test
    public void versoesDoStandInEDasBibliotecas()
    {
        char[] szVersao = new char[64], szVersoes = new char[256];
        assertEquals(1, UTIL.eVerificarVersaoDLL(szVersao));
        assertEquals(1, UTIL.eVersoesBibliotecas(szVersoes));
        assertTrue(texto(szVersoes).matches(texto(szVersao) + "; libqrencode \\d.*; OpenSSL \\d.*"));
    }

    @Test
    public void carregaChaveRSADoArquivoEDasPartes() throws Exception
    {
        KeyPairGenerator gerador = KeyPairGenerator.getInstance("RSA");
        gerador.initialize(2048);
        RSAPrivateCrtKey k = (RSAPrivateCrtKey) gerador.generateKeyPair().getPrivate();
        Files.write(Paths.get("chave.pem"), ("-----BEGIN PRIVATE KEY-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(k.getEncoded())
                + "\n-----END PRIVATE KEY-----\n").getBytes());
        assertEquals(1, UTIL.tCarregarChaveRSA_Arquivo("chave.pem"));
        assertEquals(-2, UTIL.tCarregarChaveRSA_Arquivo("faltando.pem"));
        assertEquals(-1, UTIL.tCarregarChaveRSA_Arquivo("TelleviaFramework.xml"));

        BigInteger[] partes = {k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(), k.getPrimeP(),
            k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(), k.getCrtCoefficient()};
        String[] hex = new String[8];
        for (int i = 0; i < 8; i++)
            hex[i] = partes[i].toString(16);
        assertEquals(1, UTIL.tCarregarChaveRSA(hex[0], hex[1], hex[2], hex[3], hex[4], hex[5], hex[6], hex[7]));
        String qOutro = k.getPrimeQ().nextProbablePrime().toString(16);
        assertEquals(-1, UTIL.tCarregarChaveRSA(hex[0], hex[1], hex[2], hex[3], qOutro, hex[5], hex[6], hex[7]));
    }
}
