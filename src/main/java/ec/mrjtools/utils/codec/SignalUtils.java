/*
 * Turns a string into an MD5 hex digest. Each character is XOR-ed with a repeating eight-character
 * key, the codes are summed, and the decimal text of that sum is hashed.
 */
package ec.mrjtools.utils.codec;

public class SignalUtils {
	//异或加密
    public static String encode(String content) {
        try {
            int codes[] = new int[content.length()];
            for (int i = 0, j = 0; i < content.length(); i++, j++) {
                // Wraps the key index at 8, the key's length.
                if (j == 8) {
                    j = 0;
                }
                codes[i] = content.charAt(i) ^ "SALT_KEY".charAt(j);
            }
            // Only the sum is hashed, so any two inputs with equal sums give the same digest.
            int sum = 0;
            for (int i = 0; i < codes.length; i++) {
                sum += codes[i];
            }
            String md5Sum = md5encode(sum + "");
            return md5Sum;
        } catch (Exception e) {
            // A null content throws at content.length() and ends up here, returning null.
            return null;
        }
    }
    //MD5加密
    public static String md5encode(String code) {
        StringBuilder hexValue = new StringBuilder();
        try {
            java.security.MessageDigest md = java.security.MessageDigest
                    .getInstance("MD5");
            byte[] byteData = md.digest(code.getBytes());
            for (byte bt : byteData) {
                String hex = Integer.toHexString(0xFF & bt);
                // Pads single-digit bytes, so each byte gives two characters and the digest has
                // 32.
                if (hex.length() == 1) {
                    hexValue.append('0');
                }
                hexValue.append(hex);
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returns an empty string if MD5 is unavailable.
        return hexValue + "";
    }

}
