/*
 * Static wrappers over the same native instance, each returning the native int code as is. Each
 * output uses a Pointer from darUtil.getMemory, which is handed to darUtil.swapPointer with the
 * caller's char[] after the call. Two copy rules are in use. Some methods copy only on 1, while
 * others also copy on -12, -50, -51 and -52, so a caller may find text in its array even when the
 * code is not 1.
 */
package br.com.tellevia.jna;

import com.sun.jna.Pointer;

public class UTIL
{

    /**
     * Assigned It4rNative.INSTANCE, the same value TEF uses, while darUtil below is a separate
     * It4rUtilitario from TEF's.
     */
    private static It4rNative dfw = It4rNative.INSTANCE;
    private static It4rUtilitario darUtil = new It4rUtilitario();

    public static int comEnviarDados(String pszBytes, int iLenBytes)
    {
        // iLenBytes is forwarded as given, so the caller keeps it in line with pszBytes.
        int iRetorno = dfw.comEnviarDados_Tellevia(pszBytes, iLenBytes);

        return iRetorno;
    }

    public static int comReceberDados(char[] pszBufferEntrada)
    {
        Pointer pValor1 = darUtil.getMemory();
        int iRetorno = dfw.comReceberDados_Tellevia(pValor1);
        // The array is handed over on 1 or any of the four negative codes listed; for example -51
        // copies, while 0 or -1 leaves pszBufferEntrada as it was.
        if (iRetorno == 1 || iRetorno == -12 || iRetorno == -50 || iRetorno == -51 || iRetorno == -52)
            darUtil.swapPointer(pszBufferEntrada, pValor1);

        return iRetorno;
    }

    public static int eAguardarRecepcao()
    {
        int iRetorno = dfw.eAguardarRecepcao_Tellevia();

        return iRetorno;
    }

    public static int eAuditar(String cAuditoria, int iFlag)
    {
        int iRetorno = dfw.eAuditar_Tellevia(cAuditoria, iFlag);

        return iRetorno;
    }

    public static int eCancelaComunicacao()
    {
        int iRetorno = dfw.eCancelaComunicacao_Tellevia();

        return iRetorno;
    }

    public static int eDefinirModoRegistro(int iTipo)
    {
        int iRetorno = dfw.eDefinirModoRegistro_Tellevia(iTipo);

        return iRetorno;
    }

    public static int eDefinirProduto(String pszProduto)
    {
        int iRetorno = dfw.eDefinirProduto_Tellevia(pszProduto);

        return iRetorno;
    }

    public static int eEncurtarUrl(String pszUrl, char[] pszShortUrlRet)
    {
        Pointer pValor1 = darUtil.getMemory();
        int iRetorno = dfw.eEncurtarUrl_Tellevia(pszUrl, pValor1);
        // Only a return of 1 hands the native result to pszShortUrlRet.
        if (iRetorno == 1)
            darUtil.swapPointer(pszShortUrlRet, pValor1);

        return iRetorno;
    }

    public static int eFecharSerial()
    {
        int iRetorno = dfw.eFecharSerial_Tellevia();

        return iRetorno;
    }

    public static int eRegistry_Carregar()
    {
        int iRetorno = dfw.eRegistry_Carregar_Tellevia();

        return iRetorno;
    }

    public static int eRegistry_Gravar()
    {
        int iRetorno = dfw.eRegistry_Gravar_Tellevia();

        return iRetorno;
    }

    public static int eVerificarVersaoDLL(char[] pszRet)
    {
        Pointer pValor1 = darUtil.getMemory();
        int iRetorno = dfw.eVerificarVersaoDLL_Tellevia(pValor1);
        // Same five-code rule as comReceberDados, so pszRet may be filled on some negative codes.
        if (iRetorno == 1 || iRetorno == -12 || iRetorno == -50 || iRetorno == -51 || iRetorno == -52)
            darUtil.swapPointer(pszRet, pValor1);

        return iRetorno;
    }

    public static int eXML_AlterarValor(String szTag, String szValor)
    {
        int iRetorno = dfw.eXML_AlterarValor_Tellevia(szTag, szValor);

        return iRetorno;
    }

    public static int eXML_CarregarArquivo()
    {
        int iRetorno = dfw.eXML_CarregarArquivo_Tellevia();

        return iRetorno;
    }

    public static int eXML_CriarArquivo()
    {
        int iRetorno = dfw.eXML_CriarArquivo_Tellevia();

        return iRetorno;
    }

    public static int eXML_RetornarValor(String szTag, char[] szValorXML)
    {
        Pointer pValor1 = darUtil.getMemory();
        int iRetorno = dfw.eXML_RetornarValor_Tellevia(szTag, pValor1);
        // Follows the five-code rule; szTag is passed through without checks, so an empty or null
        // tag is left for the native side to judge.
        if (iRetorno == 1 || iRetorno == -12 || iRetorno == -50 || iRetorno == -51 || iRetorno == -52)
            darUtil.swapPointer(szValorXML, pValor1);

        return iRetorno;
    }

    public static int rReceberDados(char[] pszBufferEntrada)
    {
        Pointer pValor1 = darUtil.getMemory();
        int iRetorno = dfw.rReceberDados_Tellevia(pValor1);
        // Mirrors comReceberDados, with the same codes and copy step but a different native entry
        // point.
        if (iRetorno == 1 || iRetorno == -12 || iRetorno == -50 || iRetorno == -51 || iRetorno == -52)
            darUtil.swapPointer(pszBufferEntrada, pValor1);

        return iRetorno;
    }

    public static int regAlteraValorChave(String pszProduto, String pszChave, String pszValor)
    {
        // Calls the native entry whose suffix differs from the rest of this class; arguments go in
        // the order received.
        int iRetorno = dfw.regAlteraValorChave_TelleviaFramework(pszProduto, pszChave, pszValor);

        return iRetorno;
    }

    public static int regAlterarValor(String pszPathChave, String pszValor)
    {
        int iRetorno = dfw.regAlterarValor_Tellevia(pszPathChave, pszValor);

        return iRetorno;
    }

    public static int regGeral_GERAL(String pszChave, String pszValor)
    {
        int iRetorno = dfw.regGeral_GERAL_Tellevia(pszChave, pszValor);

        return iRetorno;
    }

    public static int regGeral_START(String pszChave, String pszValor)
    {
        int iRetorno = dfw.regGeral_START_Tellevia(pszChave, pszValor);

        return iRetorno;
    }

    public static int regLogin(String pszPDV)
    {
        int iRetorno = dfw.regLogin_Tellevia(pszPDV);

        return iRetorno;
    }

    public static int regRetornaValorChave(String pszProduto, String pszChave, char[] pszValor)
    {
        Pointer pValor1 = darUtil.getMemory();
        int iRetorno = dfw.regRetornaValorChave_TelleviaFramework(pszProduto, pszChave, pValor1);
        // Unlike eXML_RetornarValor, only 1 copies the key's value into pszValor.
        if (iRetorno == 1)
            darUtil.swapPointer(pszValor, pValor1);

        return iRetorno;
    }

    public static int tCarregarChaveRSA_Arquivo(String szCaminhoArquivo)
    {
        int iRetorno = dfw.tCarregarChaveRSA_Arquivo_Tellevia(szCaminhoArquivo);

        return iRetorno;
    }

    public static int tCarregarChaveRSA(String n, String e, String d, String p, String q, String dp, String dq, String qp)
    {
        // The eight key parts are forwarded in the order received, with no check on null or empty
        // values.
        int iRetorno = dfw.tCarregarChaveRSA_Tellevia(n, e, d, p, q, dp, dq, qp);

        return iRetorno;
    }

    public static int tEnviarDados(String pszBytes, int iTamBytes)
    {
        int iRetorno = dfw.tEnviarDados_Tellevia(pszBytes, iTamBytes);

        return iRetorno;
    }

    public static int eVersoesBibliotecas(char[] pszVersoes)
    {
        Pointer pValor1 = darUtil.getMemory();
        int iRetorno = dfw.eVersoesBibliotecas_Tellevia(pValor1);
        // Only 1 copies into pszVersoes, matching eEncurtarUrl rather than eVerificarVersaoDLL.
        if (iRetorno == 1)
            darUtil.swapPointer(pszVersoes, pValor1);

        return iRetorno;
    }
}
