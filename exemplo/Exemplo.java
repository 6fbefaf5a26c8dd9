/*
 * The README's example: a till prints a short receipt with a QR code through DUAL, then reads the
 * printer's status and firmware version. The printer is the file cupom.txt.
 */
import br.com.tellevia.jna.DUAL;

import java.nio.file.Files;
import java.nio.file.Paths;

public class Exemplo
{
    public static void main(String[] args) throws Exception
    {
        Files.deleteIfExists(Paths.get("cupom.txt"));
        DUAL.regPortaComunicacao("cupom.txt");
        DUAL.regEnterFinal("1");
        DUAL.iImprimirTexto("PADARIA PÃO QUENTE", 0);
        DUAL.iImprimirTexto("2 x Pão francês     R$ 1,50", 0);
        DUAL.eGerarQrCodeArquivo("qrcode.bmp", "https://nfe.exemplo/consulta?nota=123");
        DUAL.iImprimirBMP("qrcode.bmp");

        char[] szVersao = new char[32];
        int iRetorno = DUAL.rVersaoFW(szVersao);
        System.out.println("rStatusImpressora: " + DUAL.rStatusImpressora());
        System.out.println("rVersaoFW: " + iRetorno + " " + new String(szVersao).trim());
        System.out.print("cupom.txt:\n" + new String(Files.readAllBytes(Paths.get("cupom.txt")), "UTF-8"));
    }
}
