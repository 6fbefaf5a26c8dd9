/*
 * Stand-in for TelleviaFramework: UTIL's serial link (a loopback port in memory: what is sent comes
 * back), audit file, URL shortener, versions and RSA key (loaded and checked by OpenSSL).
 */
#include <stdint.h>
#include <string.h>
#include <time.h>
#include <openssl/core_names.h>
#include <openssl/crypto.h>
#include <openssl/evp.h>
#include <openssl/param_build.h>
#include <openssl/pem.h>
#include <qrencode.h>
#include "tellevia.h"

#define VERSAO "TelleviaFramework stand-in 1.0"
#define ARQ_AUDITORIA "TelleviaFramework_auditoria.log"

static char szSerial[TAM_BLOCO];
static size_t iSerial;
static int iSerialAberta;
static EVP_PKEY *pChave;

/* Opens the port when closed; iTam 0 sends the whole text. */
static int enviar(const char *pszDados, int iTam)
{
	size_t n = tamanho(pszDados, iTam);
	if (n == 0)
		return RET_ARGUMENTO;
	if (n >= sizeof szSerial - iSerial)
		return RET_PORTA;  /* the port's buffer is full */
	iSerialAberta = 1;
	memcpy(szSerial + iSerial, pszDados, n);
	iSerial += n;
	return RET_OK;
}

static int receber(char *pValor)
{
	if (!iSerialAberta)
	{
		escrever(pValor, TAM_BLOCO, "porta serial fechada");
		return RET_PORTA;
	}
	if (!iSerial)
		return RET_VAZIO;
	memcpy(pValor, szSerial, iSerial);
	pValor[iSerial] = 0;
	iSerial = 0;
	return RET_OK;
}

EXPORTA int comEnviarDados_Tellevia(const char *pszDados, int iTam)
{
	return enviar(pszDados, iTam);
}

EXPORTA int tEnviarDados_Tellevia(const char *pszDados, int iTam)
{
	return enviar(pszDados, iTam);
}

EXPORTA int comReceberDados_Tellevia(char *pValor)
{
	return receber(pValor);
}

EXPORTA int rReceberDados_Tellevia(char *pValor)
{
	return receber(pValor);
}

/* 1 data waits, 0 none. */
EXPORTA int eAguardarRecepcao_Tellevia(void)
{
	return iSerialAberta ? iSerial > 0 : RET_PORTA;
}

EXPORTA int eCancelaComunicacao_Tellevia(void)
{
	iSerial = 0;
	return RET_OK;
}

EXPORTA int eFecharSerial_Tellevia(void)
{
	iSerial = 0;
	iSerialAberta = 0;
	return RET_OK;
}

/* Flag 1 puts the date and time before the text. */
EXPORTA int eAuditar_Tellevia(const char *pszTexto, int iFlag)
{
	char szData[32] = "";
	time_t agora = time(NULL);
	if (!*S(pszTexto))
		return RET_ARGUMENTO;
	FILE *f = fopen(ARQ_AUDITORIA, "a");
	if (!f)
		return RET_PORTA;
	if (iFlag == 1)
		strftime(szData, sizeof szData, "%d/%m/%Y %H:%M:%S ", localtime(&agora));
	fprintf(f, "%s%s\n", szData, pszTexto);
	fclose(f);
	return RET_OK;
}

/* Seven base-62 characters of the URL's FNV-1a hash, under a reserved (.invalid) host. */
EXPORTA int eEncurtarUrl_Tellevia(const char *pszUrl, char *pValor)
{
	static const char szBase62[] = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	char szCodigo[8] = "";
	uint64_t iHash = 14695981039346656037u;
	const char *pszResto = strstr(S(pszUrl), "://");
	if (!pszResto || !pszResto[3] || (strncmp(pszUrl, "http://", 7) && strncmp(pszUrl, "https://", 8)))
		return RET_ARGUMENTO;
	for (const char *c = pszUrl; *c; c++)
		iHash = (iHash ^ (unsigned char) *c) * 1099511628211u;
	for (int i = 0; i < 7; i++, iHash /= 62)
		szCodigo[i] = szBase62[iHash % 62];
	escrever(pValor, TAM_BLOCO, "https://curto.invalid/%s", szCodigo);
	return RET_OK;
}

EXPORTA int eVerificarVersaoDLL_Tellevia(char *pValor)
{
	escrever(pValor, TAM_BLOCO, VERSAO);
	return RET_OK;
}

EXPORTA int eVersoesBibliotecas_Tellevia(char *pValor)
{
	char *pszQr = QRcode_APIVersionString();
	escrever(pValor, TAM_BLOCO, "%s; libqrencode %s; %s", VERSAO, pszQr, OpenSSL_version(OPENSSL_VERSION));
	return RET_OK;
}

static int guardarChave(EVP_PKEY *pNova)
{
	EVP_PKEY_free(pChave);
	pChave = pNova;
	return RET_OK;
}

/* A PEM private key; an encrypted one is refused, as no passphrase is given. */
EXPORTA int tCarregarChaveRSA_Arquivo_Tellevia(const char *pszPath)
{
	if (!*S(pszPath))
		return RET_ARGUMENTO;
	FILE *f = fopen(pszPath, "r");
	if (!f)
		return RET_NAO_ENCONTRADO;
	EVP_PKEY *pNova = PEM_read_PrivateKey(f, NULL, NULL, (void *) "");
	fclose(f);
	if (pNova && EVP_PKEY_get_base_id(pNova) == EVP_PKEY_RSA)
		return guardarChave(pNova);
	EVP_PKEY_free(pNova);
	return RET_ARGUMENTO;
}

/* Hex parts, in the order UTIL.tCarregarChaveRSA names them; OpenSSL's key check refuses parts that
 * don't belong together (n = p * q, d, and the CRT values). */
EXPORTA int tCarregarChaveRSA_Tellevia(const char *n, const char *e, const char *d, const char *p, const char *q, const char *dp, const char *dq, const char *qp)
{
	const char *ppszPartes[] = {n, e, d, p, q, dp, dq, qp};
	const char *ppszNomes[] = {OSSL_PKEY_PARAM_RSA_N, OSSL_PKEY_PARAM_RSA_E, OSSL_PKEY_PARAM_RSA_D,
		OSSL_PKEY_PARAM_RSA_FACTOR1, OSSL_PKEY_PARAM_RSA_FACTOR2, OSSL_PKEY_PARAM_RSA_EXPONENT1,
		OSSL_PKEY_PARAM_RSA_EXPONENT2, OSSL_PKEY_PARAM_RSA_COEFFICIENT1};
	BIGNUM *pPartes[8] = {0};
	OSSL_PARAM_BLD *pMontador = OSSL_PARAM_BLD_new();
	OSSL_PARAM *pParametros = NULL;
	EVP_PKEY_CTX *pCriar = EVP_PKEY_CTX_new_from_name(NULL, "RSA", NULL), *pVerificar = NULL;
	EVP_PKEY *pNova = NULL;
	int iValida = pMontador && pCriar;
	for (int i = 0; i < 8 && iValida; i++)
		iValida = *S(ppszPartes[i]) && BN_hex2bn(&pPartes[i], ppszPartes[i]) == (int) strlen(ppszPartes[i])
			&& OSSL_PARAM_BLD_push_BN(pMontador, ppszNomes[i], pPartes[i]);
	iValida = iValida && (pParametros = OSSL_PARAM_BLD_to_param(pMontador)) && EVP_PKEY_fromdata_init(pCriar) == 1
		&& EVP_PKEY_fromdata(pCriar, &pNova, EVP_PKEY_KEYPAIR, pParametros) == 1
		&& (pVerificar = EVP_PKEY_CTX_new(pNova, NULL)) && EVP_PKEY_check(pVerificar) == 1;
	EVP_PKEY_CTX_free(pVerificar);
	EVP_PKEY_CTX_free(pCriar);
	OSSL_PARAM_free(pParametros);
	OSSL_PARAM_BLD_free(pMontador);
	for (int i = 0; i < 8; i++)
		BN_free(pPartes[i]);
	if (iValida)
		return guardarChave(pNova);
	EVP_PKEY_free(pNova);
	return RET_ARGUMENTO;
}
