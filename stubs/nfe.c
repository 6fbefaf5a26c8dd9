/*
 * Stand-in for TelleviaFramework: issuing an NF-e to a stand-in of the tax service. aCFAbrir keeps
 * the recipient, aCFConf the note's data; tEnviar writes the note as <number>.xml and answers with
 * what was stored and a protocol number it counts up.
 */
#include <string.h>
#include "tellevia.h"

#define TAM_CAMPO 128

static char szDestinatario[11][TAM_CAMPO], szNota[7][TAM_CAMPO];
static int iAbriu, iConfigurou;
static long iProtocolo;

static void guardar(char (*pszDestino)[TAM_CAMPO], const char **ppszCampos, int n)
{
	for (int i = 0; i < n; i++)
		escrever(pszDestino[i], TAM_CAMPO, "%s", S(ppszCampos[i]));
}

static void campos(FILE *f, const char *pszGrupo, const char **ppszTags, char (*pszValores)[TAM_CAMPO], int n)
{
	fprintf(f, "<%s>", pszGrupo);
	for (int i = 0; i < n; i++)
	{
		fprintf(f, "<%s>", ppszTags[i]);
		escreverEscapado(f, pszValores[i]);
		fprintf(f, "</%s>", ppszTags[i]);
	}
	fprintf(f, "</%s>\n", pszGrupo);
}

/* The recipient: a CPF of 11 digits or a CNPJ of 14, then name, address and state registration. */
EXPORTA int aCFAbrir_NFe_IT4R(const char *pszCPF, const char *pszNome, const char *pszLgr, const char *psznro, const char *pszBairro, const char *pszcMun, const char *pszMunicipio, const char *pszUF, const char *pszCEP, const char *pszIndIEdest, const char *pszIEdest)
{
	const char *ppszCampos[] = {pszCPF, pszNome, pszLgr, psznro, pszBairro, pszcMun, pszMunicipio, pszUF, pszCEP, pszIndIEdest, pszIEdest};
	if (!digitos(pszCPF) || (strlen(pszCPF) != 11 && strlen(pszCPF) != 14))
		return RET_ARGUMENTO;
	guardar(szDestinatario, ppszCampos, 11);
	iAbriu = 1;
	return RET_OK;
}

/* pszUsoFuturo is reserved and not kept. */
EXPORTA int aCFConf_NFe_IT4R(const char *psznNF, const char *pszSerie, const char *pszfinNFe, const char *psznatOp, const char *psztpNF, const char *pszidDest, const char *psztpImp, const char *pszUsoFuturo)
{
	const char *ppszCampos[] = {psznNF, pszSerie, pszfinNFe, psznatOp, psztpNF, pszidDest, psztpImp};
	(void) pszUsoFuturo;
	if (!digitos(psznNF) || strlen(psznNF) > 9)
		return RET_ARGUMENTO;
	guardar(szNota, ppszCampos, 7);
	iConfigurou = 1;
	return RET_OK;
}

/* The service takes the note begun by aCFAbrir and aCFConf; the other arguments are not read. */
EXPORTA int tEnviar_NFe_Tellevia(const char *pszDocumentos, const char *pszParametros, int iQtdeDoc, int iTipoRetorno, char *pValor)
{
	static const char *ppszIde[] = {"nNF", "serie", "finNFe", "natOp", "tpNF", "idDest", "tpImp"};
	const char *ppszDest[] = {strlen(szDestinatario[0]) == 11 ? "CPF" : "CNPJ", "xNome", "xLgr", "nro", "xBairro", "cMun", "xMun", "UF", "CEP", "indIEDest", "IE"};
	char szArquivo[TAM_CAMPO + 8];
	(void) pszDocumentos, (void) pszParametros, (void) iQtdeDoc, (void) iTipoRetorno;
	if (!iAbriu || !iConfigurou)
		return RET_NAO_ENCONTRADO;
	escrever(szArquivo, sizeof szArquivo, "%s.xml", szNota[0]);
	FILE *f = fopen(szArquivo, "w");
	if (!f)
		return RET_PORTA;
	fputs("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<NFe>\n", f);
	campos(f, "ide", ppszIde, szNota, 7);
	campos(f, "dest", ppszDest, szDestinatario, 11);
	fprintf(f, "<protNFe><nProt>%015ld</nProt></protNFe>\n</NFe>\n", ++iProtocolo);
	fclose(f);
	escrever(pValor, TAM_BLOCO, "nNF=%s;serie=%s;%s=%s;nProt=%015ld", szNota[0], szNota[1], ppszDest[0], szDestinatario[0], iProtocolo);
	iAbriu = iConfigurou = 0;
	return RET_OK;
}
