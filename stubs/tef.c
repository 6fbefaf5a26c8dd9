/*
 * Stand-in for TelleviaFramework: card payment (TEF) through a stand-in pinpad and acquirer. The
 * pinpad's display is the file named by TEF\Visor (messages appended), its keypad the file named
 * by TEF\Teclado (one line read per entry). The acquirer approves a sale with the next NSU and
 * keeps the confirmed ones for refunds. Values are in cents.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "tellevia.h"

#define MAX_VENDAS 1024

typedef struct
{
	char szValor[16], szCupom[32], szOperador[32], szNsu[8], szAutorizacao[8];
	int iEstornada;
} Venda;

static int iConfigurado, iEtapa;  /* iEtapa: 1 begun, 2 approved and awaiting tFinalizar */
static Venda atual, vendas[MAX_VENDAS];
static int iVendas, iNsu;
static Venda *pComprovante;  /* the sale just confirmed */
static char szTeclado[256], szPermanente[TAM_NOVO];
static long iPosTeclado;

static int visor(const char *pszTexto)
{
	const char *pszVisor = regLer("TEF", "Visor");
	FILE *f = *S(pszVisor) ? fopen(pszVisor, "a") : NULL;
	if (!f)
		return RET_PORTA;
	fprintf(f, "%s\n", pszTexto);
	fclose(f);
	return RET_OK;
}

/* The keypad's next line, without its line end; RET_VAZIO when none is left. */
static int teclado(char *pszLinha, size_t iTam)
{
	const char *pszTeclado = regLer("TEF", "Teclado");
	FILE *f = *S(pszTeclado) ? fopen(pszTeclado, "r") : NULL;
	if (!f)
		return RET_PORTA;
	if (strcmp(szTeclado, pszTeclado))
	{
		escrever(szTeclado, sizeof szTeclado, "%s", pszTeclado);
		iPosTeclado = 0;
	}
	fseek(f, iPosTeclado, SEEK_SET);
	int iRetorno = fgets(pszLinha, iTam, f) ? RET_OK : RET_VAZIO;
	iPosTeclado = ftell(f);
	fclose(f);
	if (iRetorno == RET_OK)
		pszLinha[strcspn(pszLinha, "\r\n")] = 0;
	if (*szPermanente)
		visor(szPermanente);  /* the display goes back to the permanent message */
	return iRetorno;
}

static const char *reais(const char *pszCentavos)
{
	static char szReais[24];
	long iCentavos = atol(pszCentavos);
	escrever(szReais, sizeof szReais, "R$ %ld,%02ld", iCentavos / 100, iCentavos % 100);
	return szReais;
}

EXPORTA int tConfigInicial_TEF(void)
{
	iConfigurado = 1;
	*szTeclado = 0;  /* the keypad is read from its start again */
	return RET_OK;
}

EXPORTA int tIniciar_TEF(int iFuncao, const char *pszValor, const char *pszCupom, const char *pszOperador, const char *pszParamAdic)
{
	(void) iFuncao;
	(void) pszParamAdic;
	if (!iConfigurado)
		return RET_SEQUENCIA;
	if (!digitos(pszValor) || strlen(pszValor) >= sizeof atual.szValor)
		return RET_ARGUMENTO;
	memset(&atual, 0, sizeof atual);
	escrever(atual.szValor, sizeof atual.szValor, "%s", pszValor);
	escrever(atual.szCupom, sizeof atual.szCupom, "%s", S(pszCupom));
	escrever(atual.szOperador, sizeof atual.szOperador, "%s", S(pszOperador));
	iEtapa = 1;
	pComprovante = NULL;
	visor(reais(pszValor));
	return RET_OK;
}

/* Approves the sale begun; all three outputs are written whatever the code. */
EXPORTA int tContinuar_TEF(int iComando, int iTipoCampo, int iTamMinimo, int iTamMaximo, char *pBuffer, int iTamBuffer, int iContinua, char *pMsgOperador, char *pMsgCliente)
{
	(void) iComando, (void) iTipoCampo, (void) iTamMinimo, (void) iTamMaximo, (void) iContinua;
	size_t iTam = iTamBuffer > 0 && iTamBuffer < TAM_BLOCO ? (size_t) iTamBuffer : TAM_BLOCO;
	if (iEtapa != 1)
	{
		escrever(pBuffer, iTam, "ERRO=%d", RET_SEQUENCIA);
		escrever(pMsgOperador, TAM_NOVO, "NENHUMA VENDA INICIADA");
		escrever(pMsgCliente, TAM_NOVO, "OPERACAO NAO REALIZADA");
		return RET_SEQUENCIA;
	}
	escrever(atual.szNsu, sizeof atual.szNsu, "%06d", ++iNsu % 1000000);
	escrever(atual.szAutorizacao, sizeof atual.szAutorizacao, "%06ld", (iNsu * 7919L + atol(atual.szValor)) % 1000000);
	escrever(pBuffer, iTam, "VALOR=%s;NSU=%s;AUTORIZACAO=%s", atual.szValor, atual.szNsu, atual.szAutorizacao);
	escrever(pMsgOperador, TAM_NOVO, "TRANSACAO APROVADA NSU %s", atual.szNsu);
	escrever(pMsgCliente, TAM_NOVO, "APROVADO %s", reais(atual.szValor));
	visor(pMsgCliente);
	iEtapa = 2;
	return RET_OK;
}

/* 1 confirms the approved sale, 0 undoes it. */
EXPORTA int tFinalizar_TEF(int iTipo)
{
	if (iTipo != 0 && iTipo != 1)
		return RET_ARGUMENTO;
	if (iEtapa != 2)
		return RET_SEQUENCIA;
	iEtapa = 0;
	if (iTipo == 1)
	{
		if (iVendas == MAX_VENDAS)
			return RET_PORTA;  /* the acquirer's record is full */
		vendas[iVendas] = atual;
		pComprovante = &vendas[iVendas++];
	}
	return RET_OK;
}

EXPORTA int rComprovante_TEF(char *pCliente, char *pLoja)
{
	const Venda *v = pComprovante;
	if (!v)
		return RET_VAZIO;
	escrever(pCliente, TAM_BLOCO, "VIA DO CLIENTE\nVALOR %s\nNSU %s AUT %s", reais(v->szValor), v->szNsu, v->szAutorizacao);
	escrever(pLoja, TAM_BLOCO, "VIA DO ESTABELECIMENTO\nCUPOM %s OPERADOR %s\nVALOR %s\nNSU %s AUT %s", v->szCupom, v->szOperador, reais(v->szValor), v->szNsu, v->szAutorizacao);
	return RET_OK;
}

EXPORTA int tEstornar_TEF(const char *pszValor, const char *pszTaxa, const char *pszNsu)
{
	(void) pszTaxa;
	if (!digitos(pszValor) || !digitos(pszNsu))
		return RET_ARGUMENTO;
	for (int i = 0; i < iVendas; i++)
		if (!vendas[i].iEstornada && atol(vendas[i].szNsu) == atol(pszNsu) && atol(vendas[i].szValor) == atol(pszValor))
		{
			vendas[i].iEstornada = 1;
			return RET_OK;
		}
	return RET_NAO_ENCONTRADO;
}

EXPORTA int tMensagemPinpad_TEF(const char *pszMensagem)
{
	return *S(pszMensagem) ? visor(pszMensagem) : RET_ARGUMENTO;
}

EXPORTA int tMensagemPermanentePinpad_TEF(const char *pszMensagem)
{
	if (!*S(pszMensagem))
		return RET_ARGUMENTO;
	escrever(szPermanente, sizeof szPermanente, "%s", pszMensagem);
	return visor(pszMensagem);
}

EXPORTA int tObterDadosConsumidorPinpad_TEF(char *pValor, int iTipoId)
{
	char szLinha[TAM_BLOCO];
	(void) iTipoId;
	int iRetorno = visor("DIGITE E CONFIRME");
	if (iRetorno == RET_OK && (iRetorno = teclado(szLinha, sizeof szLinha)) == RET_OK)
		escrever(pValor, TAM_BLOCO, "%s", szLinha);
	return iRetorno;
}

/* 1 when the customer answers yes (S, SIM or 1), else 0. */
EXPORTA int tObterConfirmacaoCliente_TEF(const char *pszPergunta)
{
	char szLinha[16];
	if (!*S(pszPergunta))
		return RET_ARGUMENTO;
	int iRetorno = visor(pszPergunta);
	if (iRetorno == RET_OK && (iRetorno = teclado(szLinha, sizeof szLinha)) == RET_OK)
		iRetorno = strchr("Ss1", *szLinha) && *szLinha ? RET_OK : RET_VAZIO;
	return iRetorno;
}

EXPORTA int eTraduzirRetorno_TEF(int iCodigo, char *pValor)
{
	static const struct { int iCodigo; const char *pszTexto; } mensagens[] = {
		{RET_OK, "operacao realizada"},
		{RET_VAZIO, "nada a retornar"},
		{RET_ARGUMENTO, "argumento vazio ou invalido"},
		{RET_NAO_ENCONTRADO, "transacao nao encontrada"},
		{RET_SEQUENCIA, "operacao fora de sequencia"},
		{RET_PORTA, "pinpad indisponivel"},
	};
	for (size_t i = 0; i < sizeof mensagens / sizeof *mensagens; i++)
		if (mensagens[i].iCodigo == iCodigo)
		{
			escrever(pValor, TAM_BLOCO, "%s", mensagens[i].pszTexto);
			return RET_OK;
		}
	return RET_NAO_ENCONTRADO;
}
