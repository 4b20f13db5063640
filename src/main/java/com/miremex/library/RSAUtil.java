package com.miremex.library;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of short texts (such as a password with a timestamp) for the server. The
 * server's key is not part of the sources; PUBLIC_KEY is a 1024-bit key made for this build.
 */
public class RSAUtil {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+YXqQkasgBLPQtSYtUR+BGNFuiD9Fe5+3SFowxAYqHqN0DW9VLY5Az2xyLBaoCctlQBJGWxB+maNiABFQ18qEZ5/3h/afAaLy3Biz1nfoDld/o6pn26+GzafTBvjy6bg7gr7AeXUxnNX8jVkeLZZYF6Q+inv1c0CMPyVe68ymvwIDAQAB";

    /** The text encrypted with the public key (PKCS#1 padding), Base64-encoded; null on failure. */
    public static String encryptToString(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
