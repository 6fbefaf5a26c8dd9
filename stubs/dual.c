/*
 * Stand-in for TelleviaFramework: the receipt printer with its drawer, cutter and document slot.
 * The printer is the file or device named by DUAL\PortaComunicacao; printing appends to it. As a
 * printer does, it holds text until a line end arrives: that is what iLimparBuffer drops.
 */
#include <errno.h>
#include <glob.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <qrencode.h>
#include "tellevia.h"

#define ESCALA_QR 4

static char szPendente[4096];
static size_t iPendente;
static int iGaveta, iGuilhotina, iDocumento;
static char szLogo[256];

static FILE *abrirPorta(void)
{
	const char *pszPorta = regLer("DUAL", "PortaComunicacao");
	return *S(pszPorta) ? fopen(pszPorta, "ab") : NULL;
}

/* Writes why the port is unavailable, right after abrirPorta failed. */
static int motivo(char *pValor)
{
	const char *pszPorta = regLer("DUAL", "PortaComunicacao");
	if (*S(pszPorta))
		escrever(pValor, TAM_BLOCO, "porta %s indisponivel: %s", pszPorta, strerror(errno));
	else
		escrever(pValor, TAM_BLOCO, "porta de comunicacao nao configurada");
	return RET_PORTA;
}

static int pronta(void)
{
	FILE *f = abrirPorta();
	if (!f)
		return RET_PORTA;
	fclose(f);
	return RET_OK;
}

static int imprimir(const char *pDados, size_t iTam)
{
	FILE *f = abrirPorta();
	if (!f)
		return RET_PORTA;
	for (size_t i = 0; i < iTam; i++)
	{
		szPendente[iPendente++] = pDados[i];
		if (pDados[i] == '\n' || iPendente == sizeof szPendente)
		{
			fwrite(szPendente, 1, iPendente, f);
			iPendente = 0;
		}
	}
	fclose(f);
	return RET_OK;
}

/* Reads width and height from a BMP header. */
static int lerBMP(const char *pszArquivo, int32_t *piTamanho)
{
	unsigned char h[26];
	if (!*S(pszArquivo))
		return RET_ARGUMENTO;
	FILE *f = fopen(pszArquivo, "rb");
	if (!f)
		return RET_NAO_ENCONTRADO;
	size_t n = fread(h, 1, sizeof h, f);
	fclose(f);
	if (n < sizeof h || h[0] != 'B' || h[1] != 'M')
		return RET_ARGUMENTO;
	memcpy(piTamanho, h + 18, 2 * sizeof(int32_t));
	piTamanho[1] = abs(piTamanho[1]);  /* negative: rows stored top-down */
	return RET_OK;
}

EXPORTA int iImprimirTexto_DUAL_TelleviaFramework(const char *pszTexto, int iTam)
{
	size_t n = tamanho(pszTexto, iTam);
	if (n == 0)
		return RET_ARGUMENTO;
	int iRetorno = imprimir(pszTexto, n);
	if (iRetorno == RET_OK && !strcmp(S(regLer("DUAL", "EnterFinal")), "1"))
		iRetorno = imprimir("\n", 1);
	return iRetorno;
}

EXPORTA int iImprimirArquivo_DUAL_TelleviaFramework(const char *pszArquivo)
{
	char szBloco[4096];
	size_t n;
	if (!*S(pszArquivo))
		return RET_ARGUMENTO;
	FILE *f = fopen(pszArquivo, "rb");
	if (!f)
		return RET_NAO_ENCONTRADO;
	int iRetorno = pronta();
	while (iRetorno == RET_OK && (n = fread(szBloco, 1, sizeof szBloco, f)) > 0)
		iRetorno = imprimir(szBloco, n);
	fclose(f);
	return iRetorno;
}

EXPORTA int iEnviarBMP_DUAL_TelleviaFramework(const char *pszArquivo)
{
	int32_t iTamanho[2];
	int iRetorno = lerBMP(pszArquivo, iTamanho);
	if (iRetorno == RET_OK && (iRetorno = pronta()) == RET_OK)
		escrever(szLogo, sizeof szLogo, "%s %dx%d", pszArquivo, iTamanho[0], iTamanho[1]);
	return iRetorno;
}

EXPORTA int iImprimirBMP_DUAL_TelleviaFramework(const char *pszArquivo)
{
	char szLinha[512];
	int32_t iTamanho[2];
	int iRetorno = lerBMP(pszArquivo, iTamanho);
	if (iRetorno != RET_OK)
		return iRetorno;
	escrever(szLinha, sizeof szLinha, "[imagem %s %dx%d]\n", pszArquivo, iTamanho[0], iTamanho[1]);
	return imprimir(szLinha, strlen(szLinha));
}

static void int32LE(unsigned char *p, int32_t v)
{
	memcpy(p, &v, sizeof v);
}

/* A 24-bit BMP, ESCALA_QR pixels a module, with a quiet zone of four modules. */
EXPORTA int eGerarQrCodeArquivo_DUAL_TelleviaFramework(const char *pszPath, const char *pszDados)
{
	if (!*S(pszPath) || !*S(pszDados))
		return RET_ARGUMENTO;
	QRcode *qr = QRcode_encodeString(pszDados, 0, QR_ECLEVEL_M, QR_MODE_8, 1);
	if (!qr)
		return RET_ARGUMENTO;
	int iLado = (qr->width + 8) * ESCALA_QR, iLinha = (iLado * 3 + 3) & ~3;
	unsigned char h[54] = {'B', 'M'}, *pLinha = calloc(1, iLinha);
	int32LE(h + 2, 54 + iLinha * iLado);
	int32LE(h + 10, 54);
	int32LE(h + 14, 40);
	int32LE(h + 18, iLado);
	int32LE(h + 22, iLado);
	h[26] = 1;
	h[28] = 24;
	int32LE(h + 34, iLinha * iLado);
	FILE *f = fopen(pszPath, "wb");
	if (f)
	{
		fwrite(h, 1, sizeof h, f);
		for (int y = iLado - 1; y >= 0; y--)  /* BMP rows go bottom-up */
		{
			for (int x = 0; x < iLado; x++)
			{
				int mx = x / ESCALA_QR - 4, my = y / ESCALA_QR - 4;
				int iPreto = mx >= 0 && my >= 0 && mx < qr->width && my < qr->width && (qr->data[my * qr->width + mx] & 1);
				memset(pLinha + 3 * x, iPreto ? 0 : 255, 3);
			}
			fwrite(pLinha, 1, iLinha, f);
		}
		fclose(f);
	}
	free(pLinha);
	QRcode_free(qr);
	return f ? RET_OK : RET_NAO_ENCONTRADO;
}

EXPORTA int iAcionarGaveta_DUAL_TelleviaFramework(void)
{
	int iRetorno = pronta();
	if (iRetorno == RET_OK)
		iGaveta = 1;
	return iRetorno;
}

/* Element 0: 1 open, 0 closed. */
EXPORTA int rStatusGaveta_DUAL_TelleviaFramework(int *pGaveta)
{
	int iRetorno = pronta();
	if (iRetorno == RET_OK)
		*pGaveta = iGaveta;
	return iRetorno;
}

/* The lines go to the setting DUAL\LinhasGuilhotina. */
EXPORTA int iConfigurarGuilhotina_DUAL_TelleviaFramework(int iHabilitar, int iQtdeLinha)
{
	char szLinhas[16];
	if ((iHabilitar != 0 && iHabilitar != 1) || iQtdeLinha < 0)
		return RET_ARGUMENTO;
	iGuilhotina = iHabilitar;
	escrever(szLinhas, sizeof szLinhas, "%d", iQtdeLinha);
	return regGravar("DUAL", "LinhasGuilhotina", szLinhas);
}

/* 1 enabled, 0 disabled. */
EXPORTA int rStatusGuilhotina_DUAL_TelleviaFramework(void)
{
	return pronta() == RET_OK ? iGuilhotina : RET_PORTA;
}

EXPORTA int iAutenticarDocumento_DUAL_TelleviaFramework(const char *pszTexto, const char *pszLocal, const char *pszTimeOut)
{
	(void) pszLocal;
	(void) pszTimeOut;
	if (!*S(pszTexto))
		return RET_ARGUMENTO;
	int iRetorno = imprimir(pszTexto, strlen(pszTexto));
	if (iRetorno == RET_OK && (iRetorno = imprimir("\n", 1)) == RET_OK)
		iDocumento = 1;
	return iRetorno;
}

/* 1 an authenticated document in the slot, 0 none. */
EXPORTA int rStatusDocumento_DUAL_TelleviaFramework(void)
{
	return pronta() == RET_OK ? iDocumento : RET_PORTA;
}

EXPORTA int rStatusImpressora_DUAL_TelleviaFramework(void)
{
	return pronta();
}

/* Items: 1 drawer, 2 cutter, 3 document slot, 4 logo, 5 pending bytes. The stand-in has one form
 * of answer, so pszTipoRetorno is not read. */
EXPORTA int rConsultaStatusImpressora_DUAL_TelleviaFramework(const char *pszIndice, const char *pszTipoRetorno, char *pValor)
{
	(void) pszTipoRetorno;
	if (pronta() != RET_OK)
		return motivo(pValor);
	switch (digitos(pszIndice) ? atoi(pszIndice) : 0)
	{
	case 1:
		escrever(pValor, TAM_BLOCO, "gaveta %s", iGaveta ? "aberta" : "fechada");
		break;
	case 2:
		escrever(pValor, TAM_BLOCO, "guilhotina %s, %s linhas", iGuilhotina ? "habilitada" : "desabilitada", S(regLer("DUAL", "LinhasGuilhotina")));
		break;
	case 3:
		escrever(pValor, TAM_BLOCO, "%s", iDocumento ? "documento autenticado" : "sem documento");
		break;
	case 4:
		escrever(pValor, TAM_BLOCO, "logotipo %s", *szLogo ? szLogo : "nenhum");
		break;
	case 5:
		escrever(pValor, TAM_BLOCO, "%zu bytes pendentes", iPendente);
		break;
	default:
		return RET_ARGUMENTO;
	}
	return RET_OK;
}

EXPORTA int rNumeroSerie_DUAL_TelleviaFramework(char *pValor)
{
	int iRetorno = pronta();
	if (iRetorno == RET_OK)
		escrever(pValor, TAM_BLOCO, "STUB-DUAL-0001");
	return iRetorno;
}

EXPORTA int rVersaoFW_DUAL_TelleviaFramework(char *pValor)
{
	int iRetorno = pronta();
	if (iRetorno == RET_OK)
		escrever(pValor, TAM_BLOCO, "stub-1.0");
	return iRetorno;
}

/* The serial devices present, then the configured port, separated by ";". */
EXPORTA int eRetornarPortasCOM_DUAL_Tellevia(char *pValor)
{
	glob_t g;
	size_t n = 0;
	if (pronta() != RET_OK)
		return motivo(pValor);
	glob("/dev/ttyS*", 0, NULL, &g);
	glob("/dev/ttyUSB*", GLOB_APPEND, NULL, &g);
	glob("/dev/ttyACM*", GLOB_APPEND, NULL, &g);
	for (size_t i = 0; i < g.gl_pathc && n < TAM_BLOCO; i++)
		n += snprintf(pValor + n, TAM_BLOCO - n, "%s;", g.gl_pathv[i]);
	if (n < TAM_BLOCO)
		escrever(pValor + n, TAM_BLOCO - n, "%s", regLer("DUAL", "PortaComunicacao"));
	globfree(&g);
	return RET_OK;
}

EXPORTA int eBuscarPortaVelocidade_DUAL_TelleviaFramework(void)
{
	return pronta();
}

EXPORTA int iLimparBuffer_DUAL_TelleviaFramework(void)
{
	int iRetorno = pronta();
	if (iRetorno == RET_OK)
		iPendente = 0;
	return iRetorno;
}

/* Closes the drawer, empties the document slot and drops pending text; settings and logo stay. */
EXPORTA int iReinicializar_DUAL_TelleviaFramework(void)
{
	int iRetorno = pronta();
	if (iRetorno == RET_OK)
		iPendente = iGaveta = iDocumento = 0;
	return iRetorno;
}
