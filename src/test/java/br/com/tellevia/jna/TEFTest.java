package br.com.tellevia.jna;

import static br.com.tellevia.jna.UTILTest.texto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

public class TEFTest
{
    char[] szBuffer = new char[128], szOperador = new char[64], szCliente = new char[64];

    @Before
    public void pinpadNovo() throws Exception
    {
        Files.deleteIfExists(Paths.get("visor.txt"));
        Files.write(Paths.get("teclado.txt"), "12345678909\nS\n".getBytes());
        UTIL.regAlteraValorChave("TEF", "Visor", "visor.txt");
        UTIL.regAlteraValorChave("TEF", "Teclado", "teclado.txt");
        assertEquals(1, TEF.tConfigInicial());
    }

    /** A sale begun and approved; returns its NSU. */
    String aprovar(String szValor)
    {
        assertEquals(1, TEF.tIniciar(0, szValor, "000123", "MARIA", ""));
        assertEquals(1, TEF.tContinuar(0, 0, 0, 0, szBuffer, szBuffer.length, 0, szOperador, szCliente));
        return texto(szBuffer).replaceAll(".*NSU=(\\d+).*", "$1");
    }

    @Test
    public void vendaConfirmadaComOsDoisComprovantes()
    {
        String szNsu = aprovar("1250");
        assertTrue(texto(szBuffer).matches("VALOR=1250;NSU=" + szNsu + ";AUTORIZACAO=\\d{6}"));
        assertEquals("TRANSACAO APROVADA NSU " + szNsu, texto(szOperador));
        assertEquals("APROVADO R$ 12,50", texto(szCliente));
        assertEquals(1, TEF.tFinalizar(1));
        char[] szViaCliente = new char[256], szViaLoja = new char[256];
        assertEquals(1, TEF.rComprovante(szViaCliente, szViaLoja));
        assertTrue(texto(szViaCliente).startsWith("VIA DO CLIENTE\nVALOR R$ 12,50\nNSU " + szNsu));
        assertTrue(texto(szViaLoja).startsWith("VIA DO ESTABELECIMENTO\nCUPOM 000123 OPERADOR MARIA"));
    }

    @Test
    public void vendaDesfeitaNaoDaComprovanteNemEstorno()
    {
        String szNsu = aprovar("500");
        assertEquals(1, TEF.tFinalizar(0));
        char[] szViaCliente = "antes".toCharArray(), szViaLoja = "antes".toCharArray();
        assertEquals(0, TEF.rComprovante(szViaCliente, szViaLoja));
        assertArrayEquals("antes".toCharArray(), szViaCliente);
        assertArrayEquals("antes".toCharArray(), szViaLoja);
        assertEquals(-2, TEF.tEstornar("500", "0", szNsu));
        assertEquals(-3, TEF.tFinalizar(1));
        // The same arrays again: a shorter message keeps nothing of the longer one before it.
        assertEquals(-3, TEF.tContinuar(0, 0, 0, 0, szBuffer, szBuffer.length, 0, szOperador, szCliente));
        assertEquals("NENHUMA VENDA INICIADA", texto(szOperador));
    }

    @Test
    public void estornaVendaConfirmada()
    {
        String szNsu = aprovar("990");
        assertEquals(1, TEF.tFinalizar(1));
        assertEquals(-2, TEF.tEstornar("991", "0", szNsu));
        assertEquals(1, TEF.tEstornar("990", "0", szNsu));
        assertEquals(-2, TEF.tEstornar("990", "0", szNsu));
    }

    @Test
    public void pinpadMostraELe() throws Exception
    {
        char[] szDocumento = new char[32];
        assertEquals(1, TEF.tMensagemPermanentePinpad("CAIXA LIVRE"));
        assertEquals(1, TEF.tMensagemPinpad("PASSE O CARTAO"));
        assertEquals(1, TEF.tObterDadosConsumidorPinpad(szDocumento, 1));
        assertEquals("12345678909", texto(szDocumento));
        assertEquals(1, TEF.tObterConfirmacaoCliente("CONFIRMA?"));
        assertEquals(0, TEF.tObterConfirmacaoCliente("DE NOVO?"));
        assertEquals("CAIXA LIVRE\nPASSE O CARTAO\nDIGITE E CONFIRME\nCAIXA LIVRE\nCONFIRMA?\nCAIXA LIVRE\nDE NOVO?\nCAIXA LIVRE\n",
                new String(Files.readAllBytes(Paths.get("visor.txt"))));
        UTIL.regAlteraValorChave("TEF", "Visor", "");
        assertEquals(-50, TEF.tMensagemPinpad("SEM VISOR"));
    }

    @Test
    public void traduzCadaCodigo()
    {
        char[] szMensagem = new char[64];
        for (int iCodigo : new int[] {1, 0, -1, -2, -3, -50})
        {
            assertEquals(1, TEF.eTraduzirRetorno(iCodigo, szMensagem));
            assertNotEquals("", texto(szMensagem));
        }
        assertEquals(-2, TEF.eTraduzirRetorno(99, szMensagem));
    }

    @Test
    public void erroTambemPreencheOsTresEValorVazioERecusado()
    {
        assertEquals(-1, TEF.tIniciar(0, "", "1", "MARIA", ""));
        assertEquals(-1, TEF.tIniciar(0, "12,50", "1", "MARIA", ""));
        assertEquals(-3, TEF.tContinuar(0, 0, 0, 0, szBuffer, szBuffer.length, 0, szOperador, szCliente));
        assertEquals("ERRO=-3", texto(szBuffer));
        assertEquals("NENHUMA VENDA INICIADA", texto(szOperador));
        assertEquals("OPERACAO NAO REALIZADA", texto(szCliente));
    }
}
