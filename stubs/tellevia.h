/*
 * Stand-in for the maker's native library TelleviaFramework, which can't be had here: what its
 * parts share. Only the functions marked EXPORTA are exported (the build uses -fvisibility=hidden).
 */
#ifndef TELLEVIA_H
#define TELLEVIA_H

#include <stdio.h>

#define EXPORTA __attribute__((visibility("default")))

/* Return codes, defined once for every part. */
#define RET_OK 1
#define RET_VAZIO 0            /* nothing there: no data, no document */
#define RET_ARGUMENTO -1       /* an argument that is empty or malformed */
#define RET_NAO_ENCONTRADO -2  /* a key, file or transaction not found */
#define RET_SEQUENCIA -3       /* a call made out of order */
#define RET_PORTA -50          /* device or port unavailable */

/* Sizes of the blocks the Java side hands over: getMemory() and getNewMemory(). */
#define TAM_BLOCO 2048
#define TAM_NOVO 516

#define S(x) ((x) ? (x) : "")

/* Settings table (registro.c). regLer gives NULL for a missing key. */
const char *regLer(const char *pszProduto, const char *pszChave);
int regGravar(const char *pszProduto, const char *pszChave, const char *pszValor);

/* Writes formatted, NUL-terminated text into an output block of iTam bytes. */
void escrever(char *pszSaida, size_t iTam, const char *pszFormato, ...);
/* Writes s as XML text, with &, < and > escaped. */
void escreverEscapado(FILE *f, const char *s);
/* Bytes to print or send: iTam when above 0, the whole text when 0; 0 (refused) when iTam is
 * negative or the text is empty. */
size_t tamanho(const char *pszDados, int iTam);
/* 1 when s is non-empty and all decimal digits. */
int digitos(const char *s);

#endif
