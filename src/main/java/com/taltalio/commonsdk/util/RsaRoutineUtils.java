/*
 * Generates RSA key pairs as Base64 strings and encrypts text with a Base64 public key. createKeys
 * returns a map with "publicKey" and "privateKey" entries. encrypt expects the publicKey form,
 * decodes it as an X.509 key spec and returns Base64 ciphertext.
 */
package com.taltalio.commonsdk.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RsaRoutineUtils {


    /**
     * With a 1024-bit key and PKCS1 padding, one encrypt call takes at most 117 bytes of UTF-8
     * input and yields 128 bytes of ciphertext, which is 172 Base64 characters.
     */
    public static final int KEY_SIZE = 1024;

    public static final String RSA_ALGORITHM = "RSA";
    public static final String CHARSET = "UTF-8";


    /**
     * 创建公私钥
     */
    public static Map<String, String> createKeys(int keySize) throws NoSuchAlgorithmException {

        //为RSA算法创建一个KeyPairGenerator对象
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(RSA_ALGORITHM);

        //初始化KeyPairGenerator对象,密钥长度
        kpg.initialize(keySize,new SecureRandom());

        //生成密匙对
        KeyPair keypair = kpg.generateKeyPair();

        RSAPrivateKey privateKey = (RSAPrivateKey) keypair.getPrivate();
        RSAPublicKey publicKey = (RSAPublicKey) keypair.getPublic();

        // getEncoded gives X.509 form for the public key and PKCS#8 form for the private key.
        // NO_WRAP keeps each string on one line, matching the NO_WRAP decode in encrypt.
        String publicKeyStr = new String(Base64.encode(publicKey.getEncoded(),Base64.NO_WRAP));
        String privateKeyStr = new String(Base64.encode(privateKey.getEncoded(),Base64.NO_WRAP));
        Map<String, String> keyPairMap = new HashMap<String,String>();

        keyPairMap.put("publicKey", publicKeyStr);//公钥
        keyPairMap.put("privateKey", privateKeyStr);//私钥
        return keyPairMap;
    }



    public static String encrypt(String prepareEncrypt, String strKey)  throws Exception {
        byte[] decoded = Base64.decode(strKey, Base64.NO_WRAP);
        RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(new X509EncodedKeySpec(decoded));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // Input longer than the key allows makes doFinal throw; it is not split into blocks.
        byte [] byteData =cipher.doFinal(prepareEncrypt.getBytes(CHARSET));
        return Base64.encodeToString(byteData, Base64.NO_WRAP);
    }


}
