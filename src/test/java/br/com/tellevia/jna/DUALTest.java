package br.com.tellevia.jna;

import static br.com.tellevia.jna.UTILTest.texto;
import static br.com.tellevia.jna.UTILTest.valor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

public class DUALTest
{
    static final String PORTA = "impressora.txt";

    @Before
    public void impressoraNova() throws Exception
    {
        Files.deleteIfExists(Paths.get(PORTA));
        DUAL.regPortaComunicacao(PORTA);
        DUAL.regEnterFinal("0");
        DUAL.iReinicializar();
    }

    static String impresso() throws Exception
    {
        return new String(Files.readAllBytes(Paths.get(PORTA)), StandardCharsets.UTF_8);
    }

    @Test
    public void configuraAImpressora()
    {
        assertEquals(1, DUAL.regVelocidade("115200"));
        assertEquals(1, DUAL.regTermica("1"));
        assertEquals(1, DUAL.regModoGaveta("0"));
        assertEquals(1, DUAL.regTabulacao("4"));
        assertEquals(1, DUAL.regZeroCortado("1"));
        assertEquals(1, DUAL.regCodePageAutomatico("0"));
        assertEquals(1, DUAL.regAguardarProcesso("1"));
        assertEquals(1, DUAL.regInicializou("1"));
        assertEquals(1, DUAL.regLinhasGuilhotina("6"));
        assertEquals(1, DUAL.regGeral("Modelo", "MP-4200"));
        assertEquals("115200", valor("DUAL", "Velocidade"));
        assertEquals("1", valor("DUAL", "Termica"));
        assertEquals("0", valor("DUAL", "ModoGaveta"));
        assertEquals("4", valor("DUAL", "Tabulacao"));
        assertEquals("1", valor("DUAL", "ZeroCortado"));
        assertEquals("0", valor("DUAL", "CodePageAutomatico"));
        assertEquals("1", valor("DUAL", "AguardarProcesso"));
        assertEquals("1", valor("DUAL", "Inicializou"));
        assertEquals("6", valor("DUAL", "LinhasGuilhotina"));
        assertEquals("MP-4200", valor("DUAL", "Modelo"));
        assertEquals(PORTA, valor("DUAL", "PortaComunicacao"));
    }

    @Test
    public void imprimeTextoEBytes() throws Exception
    {
        assertEquals(1, DUAL.regEnterFinal("1"));
        assertEquals(1, DUAL.iImprimirTexto("Pão de queijo", 0));
        assertEquals(1, DUAL.iImprimirTexto("abcdef".getBytes(), 3));
        assertEquals("Pão de queijo\nabc\n", impresso());
        assertEquals(-1, DUAL.iImprimirTexto("", 0));
    }

    @Test
    public void imprimeArquivoEFiguras() throws Exception
    {
        Files.write(Paths.get("nota.txt"), "linha 1\n".getBytes());
        byte[] bmp = ByteBuffer.allocate(54).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) 'B').put((byte) 'M').putInt(18, 8).putInt(22, -3).array();
        Files.write(Paths.get("logo.bmp"), bmp);
        assertEquals(1, DUAL.iImprimirArquivo("nota.txt"));
        assertEquals(-2, DUAL.iImprimirArquivo("faltando.txt"));
        assertEquals(1, DUAL.iEnviarBMP("logo.bmp"));
        assertEquals(1, DUAL.iImprimirBMP("logo.bmp"));
        assertEquals(-1, DUAL.iImprimirBMP("nota.txt"));
        assertEquals("linha 1\n[imagem logo.bmp 8x3]\n", impresso());
        char[] szLogo = new char[64];
        assertEquals(1, DUAL.rConsultaStatusImpressora("4", "1", szLogo));
        assertEquals("logotipo logo.bmp 8x3", texto(szLogo));
    }

    @Test
    public void geraEImprimeQrCode() throws Exception
    {
        assertEquals(1, DUAL.eGerarQrCodeArquivo("qr.bmp", "NFe 123"));
        assertEquals(1, DUAL.iImprimirBMP("qr.bmp"));
        // version 1 (21 modules) plus a quiet zone of 4 on each side, 4 pixels a module
        assertEquals("[imagem qr.bmp 116x116]\n", impresso());
        assertEquals(-1, DUAL.eGerarQrCodeArquivo("vazio.bmp", ""));
    }

    @Test
    public void abreEFechaAGaveta()
    {
        int[] iGaveta = {-9};
        assertEquals(1, DUAL.iAcionarGaveta());
        assertEquals(1, DUAL.rStatusGaveta(iGaveta));
        assertEquals(1, iGaveta[0]);
        assertEquals(1, DUAL.iReinicializar());
        assertEquals(1, DUAL.rStatusGaveta(iGaveta));
        assertEquals(0, iGaveta[0]);
    }

    @Test
    public void configuraAGuilhotina()
    {
        assertEquals(1, DUAL.iConfigurarGuilhotina(1, 5));
        assertEquals(1, DUAL.rStatusGuilhotina());
        assertEquals("5", valor("DUAL", "LinhasGuilhotina"));
        assertEquals(1, DUAL.iConfigurarGuilhotina(0, 5));
        assertEquals(0, DUAL.rStatusGuilhotina());
        assertEquals(-1, DUAL.iConfigurarGuilhotina(2, 5));
    }

    @Test
    public void autenticaDocumento() throws Exception
    {
        assertEquals(0, DUAL.rStatusDocumento());
        assertEquals(1, DUAL.iAutenticarDocumento("AUTENTICADO 0001", "1", "10"));
        assertEquals("AUTENTICADO 0001\n", impresso());
        assertEquals(1, DUAL.rStatusDocumento());
    }

    @Test
    public void statusEIdentidade()
    {
        char[] szItem = new char[64], szSerie = new char[32], szVersao = new char[32];
        assertEquals(1, DUAL.rStatusImpressora());
        assertEquals(1, DUAL.rConsultaStatusImpressora("1", "1", szItem));
        assertEquals("gaveta fechada", texto(szItem));
        assertEquals(1, DUAL.rNumeroSerie(szSerie));
        assertEquals(1, DUAL.rVersaoFW(szVersao));
        assertTrue(texto(szSerie).length() > 0 && texto(szVersao).length() > 0);
    }

    @Test
    public void copiaSoNo1ENo50()
    {
        char[] szRetorno = "antes".toCharArray();
        assertEquals(-1, DUAL.rConsultaStatusImpressora("9", "1", szRetorno));
        assertArrayEquals("antes".toCharArray(), szRetorno);
        char[] szMotivo = new char[64];
        DUAL.regPortaComunicacao("");
        assertEquals(-50, DUAL.rConsultaStatusImpressora("1", "1", szMotivo));
        assertEquals("porta de comunicacao nao configurada", texto(szMotivo));
        assertEquals(-50, DUAL.rStatusImpressora());
        char[] szSerie = "antes".toCharArray();
        assertEquals(-50, DUAL.rNumeroSerie(szSerie));
        assertArrayEquals("antes".toCharArray(), szSerie);
    }

    @Test
    public void listaEVerificaPortas()
    {
        char[] szPortas = new char[2048];
        assertEquals(1, DUAL.eRetornarPortasCOM(szPortas));
        assertTrue(texto(szPortas).endsWith(PORTA));
        assertEquals(1, DUAL.eBuscarPortaVelocidade());
        DUAL.regPortaComunicacao("pasta-faltando/porta");
        assertEquals(-50, DUAL.eBuscarPortaVelocidade());
        assertEquals(-50, DUAL.eRetornarPortasCOM(szPortas));
        assertTrue(texto(szPortas).startsWith("porta pasta-faltando/porta indisponivel"));
    }

    @Test
    public void limpaOBufferPendente() throws Exception
    {
        char[] szPendentes = new char[32];
        assertEquals(1, DUAL.iImprimirTexto("sem fim", 0));
        assertEquals(1, DUAL.rConsultaStatusImpressora("5", "1", szPendentes));
        assertEquals("7 bytes pendentes", texto(szPendentes));
        assertEquals(1, DUAL.iLimparBuffer());
        assertEquals(1, DUAL.iImprimirTexto("ok\n", 0));
        assertEquals("ok\n", impresso());
    }
}
