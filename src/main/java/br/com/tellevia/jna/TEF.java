/*
 * Static wrappers that pass each call to the native instance in dfw and return its int code
 * unchanged. String inputs go straight through. For each char[] output, a Pointer is first taken
 * from darUtil.getMemory (a second or third output of the same call gets a block of its own from
 * darUtil.getNewMemory) and the native function writes into it. That Pointer and the caller's
 * array then go to darUtil.swapPointer. Both static fields are shared by every method.
 */
package br.com.tellevia.jna;

import com.sun.jna.Pointer;

public class TEF
{
    /**
     * Set once when the class initializes; every wrapper below calls through it.
     */
    private static It4rNative dfw = It4rNative.INSTANCE;
    private static It4rUtilitario darUtil = new It4rUtilitario();
    
    public static int tConfigInicial()
    {
        int iRet = dfw.tConfigInicial_TEF();

        return iRet;
    }

    public static int eTraduzirRetorno(int iCodigo, char[] szMensagem)
    {
        // The native function writes the message text into this Pointer, not into szMensagem
        // directly.
        Pointer pValor1 = darUtil.getMemory();
        int iRet = dfw.eTraduzirRetorno_TEF(iCodigo, pValor1);
        // Only a return of 1 reaches swapPointer; on any other code szMensagem is not touched
        // here.
        if (iRet == 1)
            darUtil.swapPointer(szMensagem, pValor1);

        return iRet;
    }

    public static int tIniciar(int iFuncao, String szValor, String szCupomFiscal, String szOperador,
                               String szParamAdic)
    {
        int iRet = dfw.tIniciar_TEF(iFuncao, szValor, szCupomFiscal, szOperador, szParamAdic);

        return iRet;
    }

    public static int tContinuar(int iComando, int iTipoCampo, int iTamMinimo, int iTamMaximo,
                                 char[] szbuffer, int iTamBuffer, int iContinua, char[] msgOperador, char[] msgCliente)
    {
        Pointer pValor1 = darUtil.getMemory();
        Pointer pValor2 = darUtil.getNewMemory();
        Pointer pValor3 = darUtil.getNewMemory();

        // pValor1, pValor2 and pValor3 take the places of szbuffer, msgOperador and msgCliente, in
        // that order, while iTamBuffer goes through as given.
        int iRet = dfw.tContinuar_TEF(iComando, iTipoCampo, iTamMinimo, iTamMaximo, pValor1,
                iTamBuffer, iContinua, pValor2, pValor3);

        // Unlike the other output wrappers, all three arrays go to swapPointer whatever iRet is.
        darUtil.swapPointer(szbuffer, pValor1);
        darUtil.swapPointer(msgOperador, pValor2);
        darUtil.swapPointer(msgCliente, pValor3);

        return iRet;
    }

    public static int tFinalizar(int tipoFinalizacao)
    {
        int iRet = dfw.tFinalizar_TEF(tipoFinalizacao);

        return iRet;
    }

    public static int rComprovante(char[] szbufferCliente, char[] szbufferLoja)
    {
        Pointer pValor1 = darUtil.getMemory();
        Pointer pValor2 = darUtil.getNewMemory(2048);
        int iRet = dfw.rComprovante_TEF(pValor1, pValor2);
        // Both receipts are handed over together and only on 1; pValor1 pairs with szbufferCliente
        // and pValor2 with szbufferLoja.
        if (iRet == 1)
        {
            darUtil.swapPointer(szbufferCliente, pValor1);
            darUtil.swapPointer(szbufferLoja, pValor2);
        }

        return iRet;
    }

    public static int tMensagemPermanentePinpad(String szMensagem)
    {
        int iRet = dfw.tMensagemPermanentePinpad_TEF(szMensagem);

        return iRet;
    }

    public static int tMensagemPinpad(String szMensagem)
    {
        int iRet = dfw.tMensagemPinpad_TEF(szMensagem);

        return iRet;
    }

    public static int tObterDadosConsumidorPinpad(char[] szIdConsumidor, int iTipoId)
    {
        Pointer pValor1 = darUtil.getMemory();
        int iRet = dfw.tObterDadosConsumidorPinpad_TEF(pValor1, iTipoId);
        if (iRet == 1)
        {
            darUtil.swapPointer(szIdConsumidor, pValor1);
        }

       return iRet;
    }

    public static int tObterConfirmacaoCliente(String szPergunta)
    {
        int iRet = dfw.tObterConfirmacaoCliente_TEF(szPergunta);

        return iRet;
    }

    public static int tEstornar(String szValor, String szTaxa, String szNsu)
    {
        int iRet = dfw.tEstornar_TEF(szValor, szTaxa, szNsu);

        return iRet;
    }
}
