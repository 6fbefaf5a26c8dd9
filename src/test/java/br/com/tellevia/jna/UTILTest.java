package br.com.tellevia.jna;

import static org.junit.Assert.assertEquals;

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
}
