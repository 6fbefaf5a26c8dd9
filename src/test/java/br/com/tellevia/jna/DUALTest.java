package br.com.tellevia.jna;

import static br.com.tellevia.jna.UTILTest.valor;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DUALTest
{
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
    }
}
