/*
 * Exposes the native functions whose symbols carry the _DUAL_ infix as static Java methods that
 * forward every argument unchanged to It4rNative.INSTANCE and return the native int code
 * unchanged. Most methods are single pass-through calls. The methods with a char[] parameter
 * instead hand the native side the shared buffer from It4rUtilitario.getMemory, then copy its text
 * into the caller's array only for chosen return codes. Reading It4rNative.INSTANCE in the static
 * initializer loads the native library, so a library that cannot be loaded makes initialization of
 * this class fail before any method runs.
 */
package br.com.tellevia.jna;

import com.sun.jna.Pointer;

public class DUAL
{
	private static It4rNative dfw = It4rNative.INSTANCE;
	/**
	 * Holds no buffer of its own: the buffer it hands out is a static field of It4rUtilitario, so
	 * this instance and the one in NFe return the same 2048 bytes.
	 */
	private static It4rUtilitario darUtil = new It4rUtilitario();

	public static int eBuscarPortaVelocidade()
	{
		int iRetorno = dfw.eBuscarPortaVelocidade_DUAL_TelleviaFramework();
		return iRetorno; 
	}

	public static int eGerarQrCodeArquivo(String pszPath,String pszDados)
	{
		int iRetorno = dfw.eGerarQrCodeArquivo_DUAL_TelleviaFramework(pszPath,pszDados);
		return iRetorno; 
	}

	public static int eRetornarPortasCOM(char[] pszRetorno)
	{
		// getMemory zeroes and returns the one 2048-byte buffer shared by all callers. The native
		// function receives only its address, so the text it writes has to fit in 2048 bytes
		// including its terminator.
		Pointer pValor1 = darUtil.getMemory();
		int iRetorno = dfw.eRetornarPortasCOM_DUAL_Tellevia(pValor1);

		// Copies on 1 and on -12, -50, -51 and -52. Any other code leaves pszRetorno exactly as
		// the caller passed it, and the buffer keeps whatever was written until the next getMemory
		// call zeroes it.
		if(iRetorno==1 ||iRetorno==-12 ||iRetorno==-50 ||iRetorno==-51 ||iRetorno==-52)
			 darUtil.swapPointer(pszRetorno, pValor1);
		return iRetorno; 
	}

	public static int iAcionarGaveta()
	{
		int iRetorno = dfw.iAcionarGaveta_DUAL_TelleviaFramework();
		return iRetorno; 
	}

	public static int iAutenticarDocumento(String pszString,String pszLocal,String pszTimeOut)
	{
		int iRetorno = dfw.iAutenticarDocumento_DUAL_TelleviaFramework(pszString,pszLocal,pszTimeOut);
		return iRetorno; 
	}

	public static int iConfigurarGuilhotina(int iHabilitar,int iQtdeLinha)
	{
		int iRetorno = dfw.iConfigurarGuilhotina_DUAL_TelleviaFramework(iHabilitar,iQtdeLinha);
		return iRetorno; 
	}

	public static int iEnviarBMP(String pszArqOrigem)
	{
		int iRetorno = dfw.iEnviarBMP_DUAL_TelleviaFramework(pszArqOrigem);
		return iRetorno; 
	}

	public static int iImprimirArquivo(String pszArqOrigem)
	{
		int iRetorno = dfw.iImprimirArquivo_DUAL_TelleviaFramework(pszArqOrigem);
		return iRetorno; 
	}

	public static int iImprimirBMP(String pszArqOrigem)
	{
		int iRetorno = dfw.iImprimirBMP_DUAL_TelleviaFramework(pszArqOrigem);
		return iRetorno; 
	}

	/**
	 * JNA passes the byte array as a pointer to its bytes with no terminator added, so any length
	 * the native side relies on comes from iTam. The println runs on every call, before the native
	 * one.
	 */
	public static int iImprimirTexto(byte[] pszString,int iTam)
	{
		System.out.println("dentro da impressao do JNA");
		int iRetorno = dfw.iImprimirTexto_DUAL_TelleviaFramework(pszString,iTam);
		return iRetorno; 
	}

	/**
	 * Binds to the same native symbol as the byte[] overload. Here JNA converts the String to a
	 * NUL-terminated copy in its default encoding, so for non-ASCII text the byte count reaching
	 * the native side can differ from pszString.length(). iTam is passed exactly as given.
	 */
	public static int iImprimirTexto(String pszString,int iTam)
	{

		System.out.println("dentro da impressao do JNA");
		int iRetorno = dfw.iImprimirTexto_DUAL_TelleviaFramework(pszString,iTam);
		return iRetorno; 
	}

	public static int iLimparBuffer()
	{
		int iRetorno = dfw.iLimparBuffer_DUAL_TelleviaFramework();
		return iRetorno; 
	}

	public static int iReinicializar()
	{
		int iRetorno = dfw.iReinicializar_DUAL_TelleviaFramework();
		return iRetorno; 
	}

	public static int rConsultaStatusImpressora(String pszIndice, String pszTipoRetorno, char[] pszRetornar)
	{
		Pointer pValor1 = darUtil.getMemory();
		int iRetorno = dfw.rConsultaStatusImpressora_DUAL_TelleviaFramework(pszIndice,pszTipoRetorno,pValor1);
		// Copies on the same five codes as eRetornarPortasCOM.
		if(iRetorno==1 ||iRetorno==-12 ||iRetorno==-50 ||iRetorno==-51 ||iRetorno==-52)
			 darUtil.swapPointer(pszRetornar, pValor1);
		return iRetorno; 
	}

	public static int rNumeroSerie(char[] pszNumeroSerie)
	{
		Pointer pValor1 = darUtil.getMemory();
		int iRetorno = dfw.rNumeroSerie_DUAL_TelleviaFramework(pValor1);
		// Unlike eRetornarPortasCOM, copies only when the code is 1; for every other code
		// pszNumeroSerie is left untouched.
		if(iRetorno==1)
			darUtil.swapPointer(pszNumeroSerie, pValor1);
		return iRetorno; 
	}

	public static int rStatusDocumento()
	{
		int iRetorno = dfw.rStatusDocumento_DUAL_TelleviaFramework();
		return iRetorno; 
	}

	public static int rStatusGaveta(int[] pszGavetaStatus)
	{
		// The int array goes straight to the native side, and JNA copies its elements back after
		// the call. Values written natively therefore reach pszGavetaStatus whatever the return
		// code is.
		int iRetorno = dfw.rStatusGaveta_DUAL_TelleviaFramework(pszGavetaStatus);
		return iRetorno; 
	}

	public static int rStatusGuilhotina()
	{
		int iRetorno = dfw.rStatusGuilhotina_DUAL_TelleviaFramework();
		return iRetorno; 
	}

	public static int rStatusImpressora()
	{
		int iRetorno = dfw.rStatusImpressora_DUAL_TelleviaFramework();
		return iRetorno; 
	}

	public static int rVersaoFW(char[] pszRetornaVersao)
	{
		Pointer pValor1 = darUtil.getMemory();
		int iRetorno = dfw.rVersaoFW_DUAL_TelleviaFramework(pValor1);
		// Copies only on 1, as rNumeroSerie does.
		if(iRetorno==1)
			darUtil.swapPointer(pszRetornaVersao, pValor1);
		return iRetorno; 
	}

	public static int regAguardarProcesso(String pszParametro)
	{
		int iRetorno = dfw.regAguardarProcesso_DUAL_TelleviaFramework(pszParametro);
		return iRetorno; 
	}

	public static int regCodePageAutomatico(String pszParametro)
	{
		int iRetorno = dfw.regCodePageAutomatico_DUAL_TelleviaFramework(pszParametro);
		return iRetorno; 
	}

	public static int regEnterFinal(String pszParametro)
	{
		int iRetorno = dfw.regEnterFinal_DUAL_TelleviaFramework(pszParametro);
		return iRetorno; 
	}

	public static int regGeral(String pszChave, String pszValor)
	{
		// Unlike the other reg* methods, this calls a native symbol with a different suffix. It
		// must match the declaration in It4rNative character for character.
		int iRetorno = dfw.regGeral_DUAL_Tellevia(pszChave,pszValor);
		return iRetorno; 
	}

	public static int regInicializou(String pszParametro)
	{
		int iRetorno = dfw.regInicializou_DUAL_TelleviaFramework(pszParametro);
		return iRetorno; 
	}

	public static int regLinhasGuilhotina(String pszParametro)
	{
		int iRetorno = dfw.regLinhasGuilhotina_DUAL_TelleviaFramework(pszParametro);
		return iRetorno; 
	}

	public static int regModoGaveta(String pszParametro)
	{
		int iRetorno = dfw.regModoGaveta_DUAL_TelleviaFramework(pszParametro);
		return iRetorno; 
	}

	public static int regPortaComunicacao(String pszParametro)
	{
		int iRetorno = dfw.regPortaComunicacao_DUAL_TelleviaFramework(pszParametro);
		return iRetorno; 
	}

	public static int regTabulacao(String pszParametro)
	{
		int iRetorno = dfw.regTabulacao_DUAL_TelleviaFramework(pszParametro);
		return iRetorno; 
	}

	public static int regTermica(String pszParametro)
	{
		int iRetorno = dfw.regTermica_DUAL_TelleviaFramework(pszParametro);
		return iRetorno; 
	}

	public static int regVelocidade(String pszParametro)
	{
		int iRetorno = dfw.regVelocidade_DUAL_TelleviaFramework(pszParametro);
		return iRetorno; 
	}

	public static int regZeroCortado(String pszParametro)
	{
		int iRetorno = dfw.regZeroCortado_DUAL_TelleviaFramework(pszParametro);
		return iRetorno; 
	}

}
