/*
 * Stand-in for TelleviaFramework: the settings table ("PRODUTO\Chave" -> valor) that every part
 * reads, the settings file in its two forms (1 XML, other modes "PRODUTO\Chave=valor" lines) and
 * the XML settings file. Every reg* call of DUAL and UTIL lands here.
 */
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include "tellevia.h"

#define MAX_CHAVES 512
#define TAM_CHAVE 160
#define TAM_VALOR 512
#define ARQ_XML "TelleviaFramework.xml"
#define ARQ_PLANO "TelleviaFramework.ini"

typedef struct
{
	int n;
	char chave[MAX_CHAVES][TAM_CHAVE];
	char valor[MAX_CHAVES][TAM_VALOR];
} Tabela;

static Tabela tabela, arquivoXML;
static char szProduto[64];
static int iModoRegistro;

void escrever(char *pszSaida, size_t iTam, const char *pszFormato, ...)
{
	va_list args;
	va_start(args, pszFormato);
	vsnprintf(pszSaida, iTam, pszFormato, args);
	va_end(args);
}

int digitos(const char *s)
{
	return *S(s) && strspn(s, "0123456789") == strlen(s);
}

size_t tamanho(const char *pszDados, int iTam)
{
	return iTam > 0 ? (size_t) iTam : iTam == 0 ? strlen(S(pszDados)) : 0;
}

/* pszCaminho is "PRODUTO\Chave"; both parts must be there. */
static int gravar(Tabela *t, const char *pszCaminho, const char *pszValor)
{
	const char *barra = strchr(S(pszCaminho), '\\');
	if (!barra || barra == pszCaminho || !barra[1] || strlen(pszCaminho) >= TAM_CHAVE || strlen(S(pszValor)) >= TAM_VALOR)
		return RET_ARGUMENTO;
	int i = 0;
	while (i < t->n && strcmp(t->chave[i], pszCaminho))
		i++;
	if (i == t->n)
	{
		if (t->n == MAX_CHAVES)
			return RET_ARGUMENTO;
		strcpy(t->chave[t->n++], pszCaminho);
	}
	strcpy(t->valor[i], S(pszValor));
	return RET_OK;
}

static const char *ler(const Tabela *t, const char *pszCaminho)
{
	for (int i = 0; i < t->n; i++)
		if (!strcmp(t->chave[i], S(pszCaminho)))
			return t->valor[i];
	return NULL;
}

static void caminho(char *pszCaminho, const char *pszProduto, const char *pszChave)
{
	if (strchr(S(pszProduto), '\\'))
		pszProduto = "";  /* a product holds no "\": refused by gravar */
	escrever(pszCaminho, TAM_CHAVE, "%s\\%s", S(pszProduto), S(pszChave));
}

int regGravar(const char *pszProduto, const char *pszChave, const char *pszValor)
{
	char szCaminho[TAM_CHAVE];
	caminho(szCaminho, pszProduto, pszChave);
	return gravar(&tabela, szCaminho, pszValor);
}

const char *regLer(const char *pszProduto, const char *pszChave)
{
	char szCaminho[TAM_CHAVE];
	caminho(szCaminho, pszProduto, pszChave);
	return ler(&tabela, szCaminho);
}

static int gravarPlano(const Tabela *t)
{
	FILE *f = fopen(ARQ_PLANO, "w");
	if (!f)
		return RET_PORTA;
	for (int i = 0; i < t->n; i++)
		fprintf(f, "%s=%s\n", t->chave[i], t->valor[i]);
	fclose(f);
	return RET_OK;
}

static int carregarPlano(Tabela *t)
{
	char szLinha[TAM_CHAVE + TAM_VALOR + 2];
	FILE *f = fopen(ARQ_PLANO, "r");
	if (!f)
		return RET_NAO_ENCONTRADO;
	while (fgets(szLinha, sizeof szLinha, f))
	{
		char *igual = strchr(szLinha, '=');
		szLinha[strcspn(szLinha, "\n")] = 0;
		if (igual)
		{
			*igual = 0;
			gravar(t, szLinha, igual + 1);
		}
	}
	fclose(f);
	return RET_OK;
}

void escreverEscapado(FILE *f, const char *s)
{
	for (; *s; s++)
		fputs(*s == '&' ? "&amp;" : *s == '<' ? "&lt;" : *s == '>' ? "&gt;" : (char[]){*s, 0}, f);
}

/* One element a product, one child element a key. */
static int gravarXML(const Tabela *t)
{
	FILE *f = fopen(ARQ_XML, "w");
	if (!f)
		return RET_PORTA;
	fputs("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<TelleviaFramework>\n", f);
	for (int i = 0; i < t->n; i++)
	{
		size_t iProduto = strchr(t->chave[i], '\\') - t->chave[i];
		int j = 0;
		while (j < i && strncmp(t->chave[j], t->chave[i], iProduto + 1))
			j++;
		if (j < i)
			continue;  /* product written already */
		fprintf(f, "  <%.*s>\n", (int) iProduto, t->chave[i]);
		for (j = i; j < t->n; j++)
			if (!strncmp(t->chave[j], t->chave[i], iProduto + 1))
			{
				const char *pszChave = t->chave[j] + iProduto + 1;
				fprintf(f, "    <%s>", pszChave);
				escreverEscapado(f, t->valor[j]);
				fprintf(f, "</%s>\n", pszChave);
			}
		fprintf(f, "  </%.*s>\n", (int) iProduto, t->chave[i]);
	}
	fputs("</TelleviaFramework>\n", f);
	fclose(f);
	return RET_OK;
}

/* Reads back what gravarXML writes. */
static int carregarXML(Tabela *t)
{
	char szLinha[TAM_CHAVE + 6 * TAM_VALOR], szProdutoXML[TAM_CHAVE] = "", szCaminho[2 * TAM_CHAVE];
	FILE *f = fopen(ARQ_XML, "r");
	if (!f)
		return RET_NAO_ENCONTRADO;
	while (fgets(szLinha, sizeof szLinha, f))
	{
		char *nome = szLinha + strspn(szLinha, " \t"), *fim = strchr(nome, '>');
		if (*nome != '<' || !fim || strchr("?/", nome[1]) || !strncmp(nome, "<TelleviaFramework>", 19))
			continue;
		*fim++ = 0;
		char *fecha = strstr(fim, "</");
		if (!fecha)
		{
			escrever(szProdutoXML, sizeof szProdutoXML, "%s", nome + 1);
			continue;
		}
		*fecha = 0;
		char *de = fim, *para = fim;  /* undo escreverEscapado in place */
		while (*de)
		{
			int iTam = !strncmp(de, "&amp;", 5) ? 5 : !strncmp(de, "&lt;", 4) || !strncmp(de, "&gt;", 4) ? 4 : 1;
			*para++ = iTam == 1 ? *de : iTam == 5 ? '&' : de[1] == 'l' ? '<' : '>';
			de += iTam;
		}
		*para = 0;
		escrever(szCaminho, sizeof szCaminho, "%s\\%s", szProdutoXML, nome + 1);
		gravar(t, szCaminho, fim);
	}
	fclose(f);
	return RET_OK;
}

EXPORTA int eDefinirProduto_Tellevia(const char *pszProduto)
{
	if (!*S(pszProduto) || strchr(pszProduto, '\\') || strlen(pszProduto) >= sizeof szProduto)
		return RET_ARGUMENTO;
	strcpy(szProduto, pszProduto);
	return RET_OK;
}

EXPORTA int regAlteraValorChave_TelleviaFramework(const char *pszProduto, const char *pszChave, const char *pszValor)
{
	return regGravar(pszProduto, pszChave, pszValor);
}

EXPORTA int regRetornaValorChave_TelleviaFramework(const char *pszProduto, const char *pszChave, char *pValor)
{
	const char *pszValor = regLer(pszProduto, pszChave);
	if (!pszValor)
		return RET_NAO_ENCONTRADO;
	escrever(pValor, TAM_BLOCO, "%s", pszValor);
	return RET_OK;
}

/* A path with no "\" names a key of the product set by eDefinirProduto. */
EXPORTA int regAlterarValor_Tellevia(const char *pszCaminho, const char *pszValor)
{
	if (strchr(S(pszCaminho), '\\'))
		return gravar(&tabela, pszCaminho, pszValor);
	return regGravar(szProduto, pszCaminho, pszValor);
}

EXPORTA int regGeral_GERAL_Tellevia(const char *pszChave, const char *pszValor)
{
	return regGravar("GERAL", pszChave, pszValor);
}

EXPORTA int regGeral_START_Tellevia(const char *pszChave, const char *pszValor)
{
	return regGravar("START", pszChave, pszValor);
}

EXPORTA int regLogin_Tellevia(const char *pszLogin)
{
	return *S(pszLogin) ? regGravar("GERAL", "Login", pszLogin) : RET_ARGUMENTO;
}

EXPORTA int regGeral_DUAL_Tellevia(const char *pszChave, const char *pszValor)
{
	return regGravar("DUAL", pszChave, pszValor);
}

#define REG_DUAL(NOME) \
	EXPORTA int reg##NOME##_DUAL_TelleviaFramework(const char *pszParametro) \
	{ \
		return regGravar("DUAL", #NOME, pszParametro); \
	}

REG_DUAL(AguardarProcesso)
REG_DUAL(CodePageAutomatico)
REG_DUAL(EnterFinal)
REG_DUAL(Inicializou)
REG_DUAL(LinhasGuilhotina)
REG_DUAL(ModoGaveta)
REG_DUAL(PortaComunicacao)
REG_DUAL(Tabulacao)
REG_DUAL(Termica)
REG_DUAL(Velocidade)
REG_DUAL(ZeroCortado)

EXPORTA int eDefinirModoRegistro_Tellevia(int iModo)
{
	iModoRegistro = iModo;
	return RET_OK;
}

EXPORTA int eRegistry_Gravar_Tellevia(void)
{
	return iModoRegistro == 1 ? gravarXML(&tabela) : gravarPlano(&tabela);
}

EXPORTA int eRegistry_Carregar_Tellevia(void)
{
	return iModoRegistro == 1 ? carregarXML(&tabela) : carregarPlano(&tabela);
}

EXPORTA int eXML_CriarArquivo_Tellevia(void)
{
	return gravarXML(&tabela);
}

EXPORTA int eXML_CarregarArquivo_Tellevia(void)
{
	return carregarXML(&tabela);
}

/* Changes one value in the file, not in the table. */
EXPORTA int eXML_AlterarValor_Tellevia(const char *pszTag, const char *pszValor)
{
	arquivoXML.n = 0;
	int iRetorno = carregarXML(&arquivoXML);
	if (iRetorno == RET_OK)
		iRetorno = gravar(&arquivoXML, pszTag, pszValor);
	return iRetorno == RET_OK ? gravarXML(&arquivoXML) : iRetorno;
}

EXPORTA int eXML_RetornarValor_Tellevia(const char *pszTag, char *pValor)
{
	arquivoXML.n = 0;
	int iRetorno = carregarXML(&arquivoXML);
	if (iRetorno != RET_OK)
		return iRetorno;
	const char *pszValor = ler(&arquivoXML, pszTag);
	if (!pszValor)
		return strchr(S(pszTag), '\\') ? RET_NAO_ENCONTRADO : RET_ARGUMENTO;
	escrever(pValor, TAM_BLOCO, "%s", pszValor);
	return RET_OK;
}
