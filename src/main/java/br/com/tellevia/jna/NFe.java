/*
 * Wraps the _NFe_ and _IT4R native functions as static methods that pass their arguments through
 * to It4rNative.INSTANCE and return its int code unchanged. Only tEnviar has an output, which it
 * reads from the buffer it shares with DUAL through It4rUtilitario.
 */
package br.com.tellevia.jna;

import com.sun.jna.Pointer;

public class NFe
{
	private static It4rNative dfw = It4rNative.INSTANCE;
	private static It4rUtilitario darUtil = new It4rUtilitario();

	public static int tEnviar(String pszDocumentos, String pszParametros, int iQtdeDoc, int iTipoRetorno, char[] pszRetorno)
	{
		Pointer pValor1 = darUtil.getMemory();
		int iRetorno = dfw.tEnviar_NFe_Tellevia(pszDocumentos, pszParametros, iQtdeDoc, iTipoRetorno, pValor1);
		// Copies into pszRetorno only on 1; any other code leaves the caller's array as it was
		// passed.
		if(iRetorno == 1)
			darUtil.swapPointer(pszRetorno, pValor1);
		return iRetorno;
	}
		
	//Dados do destinatário
	public static int aCFAbrir(String pszCPF, String pszNome, String pszLgr, String psznro, String pszBairro, String pszcMun, String pszMunicipio,
			String pszUF,String pszCEP,String pszIndIEdest,String pszIEdest)
	{
		// Arguments go out in declaration order, and swapping two of these Strings still compiles
		// with no warning.
		int iRetorno = dfw.aCFAbrir_NFe_IT4R(pszCPF,pszNome,pszLgr,psznro,pszBairro,pszcMun,pszMunicipio,pszUF,pszCEP,pszIndIEdest,pszIEdest);
		return iRetorno;
	}
	
	public static int aCFConf(String psznNF, String pszSerie, String pszfinNFe, String psznatOp, String psztpNF, String pszidDest, String psztpImp, String pszUsoFuturo)
	{
		int iRetorno = dfw.aCFConf_NFe_IT4R(psznNF, pszSerie,pszfinNFe,psznatOp,psztpNF,pszidDest, psztpImp, pszUsoFuturo);
		return iRetorno;
	}
		
	
	

}
