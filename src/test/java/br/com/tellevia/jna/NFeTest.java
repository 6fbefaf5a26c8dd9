package br.com.tellevia.jna;

import static br.com.tellevia.jna.UTILTest.texto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class NFeTest
{
    @Test
    public void emiteNotasComProtocoloCrescente() throws Exception
    {
        char[] szRetorno = new char[128];
        assertEquals(1, NFe.aCFAbrir("12345678909", "Maria & Filhos", "Rua A", "10", "Centro", "2611606", "Recife", "PE", "50000000", "9", ""));
        assertEquals(1, NFe.aCFConf("4711", "1", "1", "VENDA", "1", "1", "1", ""));
        assertEquals(1, NFe.tEnviar("", "", 1, 0, szRetorno));
        String szResposta = texto(szRetorno);
        assertTrue(szResposta, szResposta.matches("nNF=4711;serie=1;CPF=12345678909;nProt=\\d{15}"));
        long iProtocolo = Long.parseLong(szResposta.substring(szResposta.lastIndexOf('=') + 1));
        String szXml = new String(Files.readAllBytes(Paths.get("4711.xml")), "UTF-8");
        assertTrue(szXml.contains("<nNF>4711</nNF>") && szXml.contains("<xNome>Maria &amp; Filhos</xNome>"));

        assertEquals(1, NFe.aCFAbrir("11222333000181", "Loja", "", "", "", "", "", "PE", "", "1", "123"));
        assertEquals(1, NFe.aCFConf("4712", "2", "1", "VENDA", "1", "1", "1", ""));
        assertEquals(1, NFe.tEnviar("", "", 1, 0, szRetorno));
        assertEquals(String.format("nNF=4712;serie=2;CNPJ=11222333000181;nProt=%015d", iProtocolo + 1), texto(szRetorno));
    }

    @Test
    public void recusaDadosMalFormadosEEnvioSemAbrirEConfigurar()
    {
        assertEquals(-1, NFe.aCFAbrir("123.456", "", "", "", "", "", "", "", "", "", ""));
        assertEquals(-1, NFe.aCFConf("12A", "1", "1", "VENDA", "1", "1", "1", ""));
        assertEquals(1, NFe.aCFAbrir("12345678909", "Ana", "", "", "", "", "", "PE", "", "9", ""));
        assertEquals(1, NFe.aCFConf("10", "1", "1", "VENDA", "1", "1", "1", ""));
        assertEquals(1, NFe.tEnviar("", "", 1, 0, new char[128]));
        char[] szRetorno = "antes".toCharArray();
        assertEquals(-2, NFe.tEnviar("", "", 1, 0, szRetorno));
        assertEquals(1, NFe.aCFAbrir("12345678909", "Ana", "", "", "", "", "", "PE", "", "9", ""));
        assertEquals(-2, NFe.tEnviar("", "", 1, 0, szRetorno));
        assertArrayEquals("antes".toCharArray(), szRetorno);
    }
}
