/*
 * Declares the Java view of the native library that DUAL and NFe call through. JNA binds each
 * abstract method to the exported native function with exactly the same name, and the Java
 * parameter types decide how arguments cross over. A String becomes a temporary NUL-terminated
 * copy in JNA's default encoding, an int stays a 32-bit int, and an int[] or byte[] goes as a
 * pointer to its elements. A Pointer is passed as a raw address with no length. INSTANCE is
 * created once, when the interface is first initialized, and every wrapper shares it.
 */
package br.com.tellevia.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

interface It4rNative extends Library 
{
	  /**
	   * Native.loadLibrary resolves the library by name on the platform's library search path and
	   * builds a proxy that implements this interface. If the library cannot be found,
	   * initialization of the interface fails, and so does that of any class reading INSTANCE.
	   * Individual symbols are looked up on first invocation, so a declared name that the library
	   * does not export fails only when that method is called.
	   */
	  It4rNative INSTANCE = Native.loadLibrary("TelleviaFramework", It4rNative.class);

	  /**
	   * Each of these is wrapped one-to-one by a DUAL method. The Java method name is the symbol
	   * name, so renaming any of them breaks its binding.
	   */
	  int eBuscarPortaVelocidade_DUAL_TelleviaFramework();
	  int eGerarQrCodeArquivo_DUAL_TelleviaFramework(String pszPath,String pszDados);
	  /**
	   * The native function writes text into the memory at this address. The address carries no
	   * size, so the caller must pass a buffer large enough, as DUAL does with the shared
	   * 2048-byte block.
	   */
	  int eRetornarPortasCOM_DUAL_Tellevia(Pointer pValor1);
	  int iAcionarGaveta_DUAL_TelleviaFramework();
	  int iAutenticarDocumento_DUAL_TelleviaFramework(String pszString,String pszLocal,String pszTimeOut);
	  int iConfigurarGuilhotina_DUAL_TelleviaFramework(int iHabilitar,int iQtdeLinha);
	  int iEnviarBMP_DUAL_TelleviaFramework(String pszArqOrigem);
	  int iImprimirArquivo_DUAL_TelleviaFramework(String pszArqOrigem);
	  int iImprimirBMP_DUAL_TelleviaFramework(String pszArqOrigem);
	  /**
	   * Two overloads bind to one native symbol, and JNA picks the conversion by Java argument
	   * type: a byte[] goes out as raw bytes and a String as an encoded, NUL-terminated copy. iTam
	   * is passed unchanged either way.
	   */
	  int iImprimirTexto_DUAL_TelleviaFramework(byte[] pszString, int iTam);
	  int iImprimirTexto_DUAL_TelleviaFramework(String pszString, int iTam);
	  int iLimparBuffer_DUAL_TelleviaFramework();
	  int iReinicializar_DUAL_TelleviaFramework();
	  int rConsultaStatusImpressora_DUAL_TelleviaFramework(String pszIndice, String pszTipoRetorno, Pointer pValor1);
	  int rNumeroSerie_DUAL_TelleviaFramework(Pointer pValor1);
	  int rStatusDocumento_DUAL_TelleviaFramework();
	  /**
	   * JNA copies the int array into native memory for the call and back into the Java array
	   * afterwards, so anything the native side writes reaches the caller.
	   */
	  int rStatusGaveta_DUAL_TelleviaFramework(int[] pszGavetaStatus);
	  int rStatusGuilhotina_DUAL_TelleviaFramework();
	  int rStatusImpressora_DUAL_TelleviaFramework();
	  int rVersaoFW_DUAL_TelleviaFramework(Pointer pValor1);
	  int regAguardarProcesso_DUAL_TelleviaFramework(String pszParametro);
	  int regCodePageAutomatico_DUAL_TelleviaFramework(String pszParametro);
	  int regEnterFinal_DUAL_TelleviaFramework(String pszParametro);
	  /**
	   * The suffix differs from its neighbours, and the binding uses this exact symbol.
	   */
	  int regGeral_DUAL_Tellevia(String pszChave, String pszValor);
	  int regInicializou_DUAL_TelleviaFramework(String pszParametro);
	  int regLinhasGuilhotina_DUAL_TelleviaFramework(String pszParametro);
	  int regModoGaveta_DUAL_TelleviaFramework(String pszParametro);
	  int regPortaComunicacao_DUAL_TelleviaFramework(String pszParametro);
	  int regTabulacao_DUAL_TelleviaFramework(String pszParametro);
	  int regTermica_DUAL_TelleviaFramework(String pszParametro);
	  int regVelocidade_DUAL_TelleviaFramework(String pszParametro);
	  int regZeroCortado_DUAL_TelleviaFramework(String pszParametro);
	  /**
	   * These take all their values as Strings, so numbers and other fields are passed as text in
	   * whatever format the native side parses.
	   */
	  int aCFAbrirNumSerie_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6,String pszArg7,String pszArg8,String pszArg9,String pszArg10);
	  int aCFAbrir_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6,String pszArg7,String pszArg8);
	  int aCFCancelarAcrescimoItem_NFCe_Tellevia(String pszArg0);
	  int aCFCancelarDescontoItem_NFCe_Tellevia(String pszArg0);
	  int aCFCancelarItemParcial_NFCe_Tellevia(String pszArg0,String pszArg1);
	  int aCFCancelarItem_NFCe_Tellevia(String pszArg0);
	  int aCFConfLeiImposto_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6);
	  int aCFConfCofinsAliq_NFCe_Tellevia(String pszArg0,String pszArg1);
	  int aCFConfCofinsNT_NFCe_Tellevia(String pszArg0);
	  int aCFConfCofinsOutr_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2);
	  int aCFConfCofinsQtde_NFCe_Tellevia(String pszArg0,String pszArg1);
	  int aCFConfICMS00_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3);
	  int aCFConfICMS20_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4);
	  int aCFConfICMS40_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3);
	  int aCFConfICMS60_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3);
	  /**
	   * JNA checks only the symbol name, not the parameter list. Long lists like this one must
	   * match the native function's count and order exactly, because a mismatch is not reported at
	   * binding time.
	   */
	  int aCFConfICMS90_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6,String pszArg7,String pszArg8,String pszArg9,String pszArg10,String pszArg11);
	  int aCFConfICMSSN101_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3);
	  int aCFConfICMSSN102_NFCe_Tellevia(String pszArg0,String pszArg1);
	  int aCFConfICMSSN201_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6,String pszArg7,String pszArg8,String pszArg9);
	  int aCFConfICMSSN202_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6,String pszArg7);
	  int aCFConfICMSSN500_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3);
	  int aCFConfICMSSN900_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6,String pszArg7,String pszArg8,String pszArg9,String pszArg10,String pszArg11,String pszArg12);
	  int aCFConfPisAliq_NFCe_Tellevia(String pszArg0,String pszArg1);
	  int aCFConfPisNT_NFCe_Tellevia(String pszArg0);
	  int aCFConfPisOutr_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2);
	  int aCFConfPisQtde_NFCe_Tellevia(String pszArg0,String pszArg1);
	  int aCFEfetuarPagamento_NFCe_Tellevia(String pszArg0,String pszArg1);
	  int aCFEstornarPagamento_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2);
	  int aCFIdentificarCartao_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2);
	  int aCFIdentificarConsumidor_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6,String pszArg7,String pszArg8,String pszArg9);
	  int aCFIdentificarTransportadora_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5);
	  int aCFLancarAcrescimoItem_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2);
	  int aCFLancarDescontoItem_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2);
	  int aCFMsgPromocional_NFCe_Tellevia(String pszArg0,String pszArg1);
	  int aCFTotalizar_NFCe_Tellevia(String pszArg0,String pszArg1);
	  int aCFValorLeiImposto_NFCe_Tellevia(String pszArg0);
	  int aCFVenderCompleto_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6,String pszArg7,String pszArg8,String pszArg9,String pszArg10);
	  int aCFVenderXml_NFCe_Tellevia(String pszArg0);
	  int aCFVender_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6,String pszArg7);
	  int eAjustarDataHora_NFCe_Tellevia();
	  int eAtualizarEnviarXML_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2);
	  int eTraduzirNFCeToSAT_NFCe_Tellevia(String pszArg0,String pszArg1);
	  int eEmiteOffline_NFCe_Tellevia(String pszArg0);
	  /**
	   * Mixes String and int parameters. Each position is converted by its Java type alone, so the
	   * order of types here must follow the native prototype.
	   */
	  int iCFImprimirParametrizado_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,int iArg3,int iArg4,String pszArg5);
	  int iCFImprimir_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,int iArg3,int iArg4);
	  int iCFReImprimir_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2);
	  int iTEFImprimirResposta_NFCe_Tellevia(String pszArg0,int iArg1,int iArg2,int iArg3);
	  /**
	   * Each Pointer is a separate output address that the caller allocates. Nothing in this
	   * interface allocates or frees native memory.
	   */
	  int rAvisoErro_NFCe_Tellevia(Pointer pValor1,Pointer pValor2);
	  int rCFVerificarStatus_NFCe_Tellevia();
	  int rInfoEstendida_NFCe_Tellevia(String pszArg0,Pointer pValor1);
	  int rNumDocsContingenciaCanc_NFCe_Tellevia();
	  int rNumDocsContingencia_NFCe_Tellevia();
	  int rRecuperarXML_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3);
	  int rRetornarInformacaoArq_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6);
	  /**
	   * String inputs come first and the output address last; rRetornarInformacao and rLeituraX
	   * have the same shape.
	   */
	  int rRetornarInformacaoContingencia_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,Pointer pValor4);
	  int rRetornarInformacao_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,Pointer pValor6);
	  int rStatusImpressora_NFCe_Tellevia();
	  int rStatusWS_NFCe_Tellevia();
	  int rURLQrcode_NFCe_Tellevia(Pointer pValor1);
	  int regAlterarValor_NFCe_Tellevia(String pszArg0,String pszArg1);
	  int regRetornarValor_NFCe_Tellevia(String pszArg0,Pointer pValor1);
	  int tCFCancelarOffline_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3);
	  int tCFCancelar_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4);
	  int tCFCancelarParametrizado_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5);
	  int tCFEncerrarConfigMsg_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2);
	  int tCFEncerrar_NFCe_Tellevia(String pszArg0);
	  int tCFInutilizar_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3);
	  int tDescartarNota_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2);
	  /**
	   * Takes a plain int and returns an int, with no buffer involved.
	   */
	  int tEnviarContingenciaCancOffline_NFCe_Tellevia(int iArg0);
	  int tEnviarContingenciaOffline_NFCe_Tellevia(int iArg0);
	  /**
	   * Takes six output addresses, all supplied by the caller, and none of them carries a length.
	   */
	  int tEnvioUnitContingenciaCancOffline_NFCe_Tellevia(Pointer pValor0,Pointer pValor1,Pointer pValor2,Pointer pValor3,Pointer pValor4,Pointer pValor5);
	  int tEnvioUnitContingenciaOffline_NFCe_Tellevia(Pointer pValor0,Pointer pValor1,Pointer pValor2,Pointer pValor3,Pointer pValor4,Pointer pValor5);
	  int aCFConfCombustivel_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6,String pszArg7,String pszArg8,String pszArg9,String pszArg10,String pszArg11,String pszArg12,String pszArg13);
	  int aCFEfetuarPagamentoCartao_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6);
	  int rValidadeCertificado_NFCe_Tellevia(Pointer pValor1,Pointer pValor2);
	  int tTransacaoAdministrativaTEF_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6);
	  int tTransacaoCancelamentoTEF_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,String pszArg3,String pszArg4,String pszArg5,String pszArg6,String pszArg7,String pszArg8,String pszArg9,String pszArg10,String pszArg11);
	  int iDadosCancTransacao_NFCe_Tellevia();
	  int rLeituraX_NFCe_Tellevia(String pszArg0,String pszArg1,String pszArg2,Pointer pValor3);
	  int rUltimaCtg_NFCe_Tellevia(Pointer pValor1,Pointer pValor2);
	  int tEnvioUnitCtg_NFCe_Tellevia(String pszArg0,Pointer pValor1,Pointer pValor2,Pointer pValor3,Pointer pValor4,Pointer pValor5,Pointer pValor6);
	  int aCFConfImposto_NFCe_Tellevia(String pszArg0,String pszArg1);
	  int aCFConfRastro_NFCe_Tellevia(String pszArg0);
	  int confNumSeriesNF_NFCe_Tellevia(String pszArg0,String pszArg1);	  
	  /**
	   * NFe.tEnviar calls this, passing the shared buffer from It4rUtilitario as pValor and
	   * reading it back only when the result is 1.
	   */
	  int tEnviar_NFe_Tellevia(String pszDocumentos,String pszParametros,int iQtdeDoc,int iTipoRetorno,Pointer pValor);
	  /**
	   * These bind under names with an _IT4R suffix. NFe.aCFAbrir and NFe.aCFConf pass their
	   * eleven and eight Strings straight through in this order.
	   */
	  int aCFAbrir_NFe_IT4R(String pszCPF,String pszNome,String pszLgr,String psznro,String pszBairro,String pszcMun,String pszMunicipio,String pszUF,String pszCEP,String pszIndIEdest,String pszIEdest);
	  int aCFConf_NFe_IT4R(String psznNF,String pszSerie,String pszfinNFe,String psznatOp,String psztpNF,String pszidDest,String psztpImp,String pszUsoFuturo);
    
	  /**
	   * These functions end in _TEF, and several mix int codes and counts with Pointer buffers.
	   */
	  int tConfigInicial_TEF();
	  int eTraduzirRetorno_TEF(int iTEFRet,Pointer pValor2);
	  /**
	   * The first parameter is declared int despite its psz prefix, so it crosses as a native int;
	   * the Java type sets the conversion, not the name.
	   */
	  int tIniciar_TEF(int pszCodgOperacao,String pszIdOperacao,String pszValOperacao,String pszCpfCnpjPdv,String pszDtHrFiscal);
	  /**
	   * A Pointer carries no length, so any buffer size the native side honours has to come from
	   * the int arguments passed alongside it.
	   */
	  int tContinuar_TEF(int iAcaoResposta,int iAcaoRespostaPinpad,int iIniciarNumeroFuncao,int iIniciarNumeroParcelas,Pointer pValor5,int iBufferRespostaSize,int iBufferRespostaPinpadSize,Pointer pValor8,Pointer pValor9);
	  int tFinalizar_TEF(int iTipoFinalizacao);
	  int rComprovante_TEF(Pointer pValor1,Pointer pValor2);
	  int tMensagemPermanentePinpad_TEF(String pszMsgPermanentePinpad);
	  int tMensagemPinpad_TEF(String pszMensagemPinpad);
	  /**
	   * The output address comes first and then an int.
	   */
	  int tObterDadosConsumidorPinpad_TEF(Pointer pValor1,int iTipoId);
	  int tObterConfirmacaoCliente_TEF(String pszMensagemConfirmacao);
	  int tEstornar_TEF(String pszValOperacao,String pszDataHoraOperacao,String pszIdOperacao);

	  /**
	   * The String is converted to a NUL-terminated copy. iTam is passed separately, and JNA does
	   * not derive it from the String.
	   */
	  int comEnviarDados_Tellevia(String pszCmd,int iTam);
	  int comReceberDados_Tellevia(Pointer pValor1);
	  int eAbrirSerial_Tellevia(String pszPorta, String pszBaudRate);
	  int eAguardarRecepcao_Tellevia();
	  int eAuditar_Tellevia(String pszAuditoria, int iFlag);
	  int eCancelaComunicacao_Tellevia();
	  int eDefinirModoRegistro_Tellevia(int iModo);
	  int eDefinirProduto_Tellevia(String pszProduto);
	  /**
	   * Takes a String input and writes into a caller-supplied address.
	   */
	  int eEncurtarUrl_Tellevia(String pszUrl, Pointer pValor1);
	  int eFecharSerial_Tellevia();
	  int eRegistry_Carregar_Tellevia();
	  int eRegistry_Gravar_Tellevia();
	  int eRetornarPathDLL_Tellevia(Pointer pValor1);
	  int eVerificarVersaoDLL_Tellevia(Pointer pValor1);
	  int eXML_AlterarValor_Tellevia(String pszSessao, String pszValor);
	  int eXML_CarregarArquivo_Tellevia();
	  int eXML_CriarArquivo_Tellevia();
	  int eXML_RetornarValor_Tellevia(String pszTag, Pointer pValor2);
	  int rReceberDados_Tellevia(Pointer pValor1);
	  /**
	   * Takes three Strings in; regRetornaValorChave_TelleviaFramework below writes its result into
	   * a Pointer instead.
	   */
	  int regAlteraValorChave_TelleviaFramework(String pszEnder, String pszChave, String pszValor);
	  int regAlterarValor_Tellevia(String pszEnder, String pszValor);
	  int regGeral_GERAL_Tellevia(String pszEnder, String pszValor);
	  int regGeral_START_Tellevia(String pszEnder, String pszValor);
	  int regLogin_Tellevia(String pszLogin);
	  int regRetornaValorChave_TelleviaFramework(String pszEnder, String pszChave, Pointer pValor);
	  int tCarregarChaveRSA_Arquivo_Tellevia(String pszPathChave);
	  /**
	   * JNA copies these eight Strings to native memory only for the duration of the call and
	   * frees them afterwards, so the native side cannot keep those addresses.
	   */
	  int tCarregarChaveRSA_Tellevia(String pszModulo, String pszExpoente, String pszPrimo1, String pszPrimo2, String pszExpoente1, String pszExpoente2, String pszCoeficiente, String pszPrivado);
	  /**
	   * The int named iRetorno is an input argument; the function's result is the returned int.
	   */
	  int tEnviarDados_Tellevia(String pszCmd, int iRetorno);
	  /**
	   * Writes into the given address, like the other Pointer-only functions.
	   */
	  int eVersoesBibliotecas_Tellevia(Pointer pValor1);
	  

}
