/*
 * Converts strings to and from standard Base64 using two lookup tables filled in the static block.
 * encodeTable maps a 6-bit value to its character, and decodeTable maps a character code back to
 * its value, with -1 for characters outside the alphabet. encodeBase64 turns the string into
 * bytes, and encode packs each 3 bytes into 4 characters, adding a newline after every 19 groups
 * (76 characters) and after the last group. decodeBase64 hands the characters to decode, which
 * drops whitespace, validates and unpacks each 4-character group, and yields null for malformed
 * input.
 */
package app.util;

/**
 * Base64编码与解码的工具
 */
public class Base64Codec {
    /**
     * Indexed by character code; the 255 entries cover codes 0 to 254, and any entry not set below
     * stays -1, meaning not Base64.
     */
    public static final byte[] decodeTable = new byte[255];
    public static final char[] encodeTable = new char[64];

    // 静态初始化解码与编码表
    static {
        // Fills the table with -1 first so that only the 64 alphabet characters get a value.
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        // 'A'..'Z' get 0..25; for example 'T' (84) maps to 19.
        for (int i = 'Z'/*90*/; i >= 65; i--) {
            decodeTable[i] = (byte) (i - 65);
        }
        // 'a'..'z' get 26..51 here, and '0'..'9' get 52..61 in the next loop.
        for (int i = 'z'; i >= 97; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= 48; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        /** 对应下标    数值      编码        对应下标    数值      编码
         *  0           0        A           26          26        a
         *  1           1        B           27          27        b
         *  2           2        C           28          28        c
         *  3           3        D           29          29        d
         *  4           4        E           30          30        e
         *  5           5        F           31          31        f
         *  6           6        G           32          32        g
         *  7           7        H           33          33        h
         *  8           8        I           34          34        i
         *  9           9        J           35          35        j
         *  10          10       K           36          36        k
         *  11          11       L           37          37        l
         *  12          12       M           38          38        m
         *  13          13       N           39          39        n
         *  14          14       O           40          40        o
         *  15          15       P           41          41        p
         *  16          16       Q           42          42        q
         *  17          17       R           43          43        r
         *  18          18       S           44          44        s
         *  19          19       T           45          45        t
         *  20          20       U           46          46        u
         *  21          21       V           47          47        v
         *  22          22       W           48          48        w
         *  23          23       X           49          49        x
         *  24          24       Y           50          50        y
         *  25          25       Z           51          51        z
         *
         *  -------------------------------------------------------------
         *  52          52       0           62          62        +
         *  53          53       1           63          63        /
         *  54          54       2
         *  55          55       3
         *  56          56       4
         *  57          57       5
         *  58          58       6
         *  59          59       7
         *  60          60       8
         *  61          61       9
         */
        for (int i = 0; i <= 25; i++) {
            // Inverse of decodeTable: index i holds the character whose decodeTable entry is i.
            encodeTable[i] = (char) ('A' + i);
        }
        for (int i = 0, j = 26; j <= 51; i++, j++) {
            encodeTable[j] = (char) ('a' + i);
        }
        for (int i = 0, j = 52; j <= 61; i++, j++) {
            encodeTable[j] = (char) ('0' + i);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    // 将原始数据编码为base64编码
    public static String encodeBase64(String s) {
        // Bytes come from the platform default charset, and decodeBase64 rebuilds text with the
        // same default.
        byte[] data = s.getBytes();
        return encode(data);
    }

    // 将base64编码的数据解码成原始数据
    public static String decodeBase64(String s) {
        // toCharArray gives a fresh array, which matters because decode compacts its argument in
        // place.
        char[] data = s.toCharArray();
        byte[] b = decode(data);
        // Returns null when decode rejects the input and returns null.
        if (null == b) {
            return null;
        }
        return new String(b);
    }

    // 每19组(76个字符)换一行, 结尾也追加一个换行
    private static String encode(byte[] input) {
        if (null == input) {
            return null;
        }
        // Length in bits; the remainder mod 24 is 0, 8 or 16, so the last group holds 3, 1 or 2
        // bytes.
        int bitCount = input.length * 8;
        if (bitCount == 0) {
            return "";
        }

        int remainderBit = bitCount % 24;
        int triplets = bitCount / 24;
        // One 4-character group per 3 bytes, rounded up; 4 bytes give 32 bits, triplets 1,
        // remainder 8, so encoderNum is 2.
        int encoderNum = remainderBit != 0 ? (triplets + 1) : triplets;
        // Lines of up to 19 groups, rounded up: 20 groups give 19/19+1 = 2 lines and 19 groups
        // give 1. The array reserves one newline per line, the last included, so 20 groups need 80
        // + 2 = 82 chars.
        int lines = (encoderNum - 1) / 19 + 1;
        char[] result = new char[encoderNum * 4 + lines];

        int from = 0;
        int to = 0;
        int tripletIndex = 0;

        // Every line but the last is full, and since a partial group can only be the final one,
        // each group here reads 3 whole bytes.
        for (int line = 0; line < lines - 1; line++) {
            for (int block = 0; block < 19; block++) {
                byte b1 = input[from++];
                byte b2 = input[from++];
                byte b3 = input[from++];

                // Splits 24 bits into four 6-bit values. For "Man" = 77, 97, 110: val1 = 77>>2 =
                // 19 'T'; low1<<4|val2 = 1<<4|6 = 22 'W'; low2<<2|val3 = 1<<2|1 = 5 'F'; 110&0x3f
                // = 46 'u'. Together they give "TWFu".
                byte low2 = (byte) (b2 & 0xf);
                byte low1 = (byte) (b1 & 3);
                // Java bytes are signed, so shifting a byte with its top bit set pulls in sign
                // bits, and the XOR clears them before the byte cast. For 0xFF (-1), -1>>2 is all
                // ones, and XOR 0xc0 followed by the cast leaves 0x3F = 63.
                byte val1 = (byte) ((b1 & ~0x7f) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xc0);
                byte val2 = (byte) ((b2 & ~0x7f) == 0 ? b2 >> 4 : b2 >> 4 ^ 0xf0);
                byte val3 = (byte) ((b3 & ~0x7f) == 0 ? b3 >> 6 : b3 >> 6 ^ 0xfc);

                result[to++] = encodeTable[val1];
                result[to++] = encodeTable[low1 << 4 | val2];
                result[to++] = encodeTable[val3 | low2 << 2];
                result[to++] = encodeTable[b3 & 0x3f];
                tripletIndex++;
            }

            result[to++] = '\n';
        }

        // Last line: encodes the remaining whole triplets, continuing the count from the full
        // lines.
        for (; tripletIndex < triplets; tripletIndex++) {
            byte b1 = input[from++];
            byte b2 = input[from++];
            byte b3 = input[from++];

            byte low2 = (byte) (b2 & 0xf);
            byte low1 = (byte) (b1 & 3);
            byte val1 = (byte) ((b1 & ~0x7f) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xc0);
            byte val2 = (byte) ((b2 & ~0x7f) == 0 ? b2 >> 4 : b2 >> 4 ^ 0xf0);
            byte val3 = (byte) ((b3 & ~0x7f) == 0 ? b3 >> 6 : b3 >> 6 ^ 0xfc);

            result[to++] = encodeTable[val1];
            result[to++] = encodeTable[val2 | low1 << 4];
            result[to++] = encodeTable[low2 << 2 | val3];
            result[to++] = encodeTable[b3 & 0x3f];
        }

        // One leftover byte: its 8 bits become two characters, the second holding its low 2 bits
        // shifted up, followed by two '=' pads.
        if (remainderBit == 8) {
            byte b1 = input[from];
            byte low1 = (byte) (b1 & 3);
            byte val1 = (byte) ((b1 & ~0x7f) != 0 ? b1 >> 2 ^ 0xc0 : b1 >> 2);
            result[to++] = encodeTable[val1];
            result[to++] = encodeTable[low1 << 4];
            result[to++] = '=';
            result[to++] = '=';
        } else if (remainderBit == 16) {
            byte b1 = input[from];
            byte b2 = input[from + 1];
            byte low2 = (byte) (b2 & 0xf);
            byte low1 = (byte) (b1 & 3);
            byte val1 = (byte) ((b1 & ~0x7f) != 0 ? b1 >> 2 ^ 0xc0 : b1 >> 2);
            byte val2 = (byte) ((b2 & ~0x7f) != 0 ? b2 >> 4 ^ 0xf0 : b2 >> 4);
            result[to++] = encodeTable[val1];
            result[to++] = encodeTable[val2 | low1 << 4];
            result[to++] = encodeTable[low2 << 2];
            result[to++] = '=';
        }

        // Fills the final slot reserved by the line count, so the output always ends with a
        // newline.
        result[to] = '\n';

        String encodeString = new String(result);
        return encodeString;
    }

    // 将base64的数据解码, 数据不合法时返回null
    private static byte[] decode(char[] input) {
        // 去掉空白字符, len为剩余的有效长度
        int len;
        // Null is treated like empty input and yields a zero-length array.
        if (null == input) {
            len = 0;
        } else {
            len = 0;
            // Removes space, CR, LF and tab by shifting the kept characters left within the
            // caller's array, which is overwritten; len counts what is kept.
            for (int i = 0; i < input.length; i++) {
                char c = input[i];
                if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                    input[len++] = input[i];
                }
            }
        }

        // After whitespace removal the length, '=' pads included, must be a multiple of 4.
        if (len % 4 != 0) {
            return null;
        }

        int quads = len / 4;
        if (quads == 0) {
            return new byte[0];
        }

        // Sized for full groups; when the last group has padding, a shorter copy is returned
        // instead.
        byte[] buf = new byte[quads * 3];

        int quad = 0;
        int index = 0;
        int out = 0;
        // Every group but the last must be four alphabet characters; '=' maps to -1 in
        // decodeTable, so padding here is rejected.
        for (; quad < quads - 1; quad++) {
            char c1 = input[index++];
            if (!isBase64Char(c1)) {
                return null;
            }
            char c2 = input[index++];
            if (!isBase64Char(c2)) {
                return null;
            }
            char c3 = input[index++];
            if (!isBase64Char(c3)) {
                return null;
            }
            char c4 = input[index++];
            if (!isBase64Char(c4)) {
                return null;
            }

            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];
            byte b4 = decodeTable[c4];

            // Rebuilds 3 bytes from four 6-bit values: b2>>4 adds its top 2 bits to the first
            // byte, and b3>>2&0xf supplies the top 4 bits of b3 to the second.
            buf[out++] = (byte) (b1 << 2 | b2 >> 4);
            buf[out++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
            buf[out++] = (byte) (b3 << 6 | b4);
        }

        // 最后一组, 可能含有填充符'='
        char c1 = input[index++];
        if (!isBase64Char(c1)) {
            return null;
        }
        char c2 = input[index++];
        if (!isBase64Char(c2)) {
            return null;
        }

        byte b1 = decodeTable[c1];
        byte b2 = decodeTable[c2];
        // index and index+1 are in range because len is a multiple of 4.
        char c3 = input[index];
        char c4 = input[index + 1];

        // No padding: a full 3-byte group, so buf is returned as it is.
        if (isBase64Char(c3) && isBase64Char(c4)) {
            byte b3 = decodeTable[c3];
            byte b4 = decodeTable[c4];
            buf[out++] = (byte) (b1 << 2 | b2 >> 4);
            buf[out] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
            buf[out + 1] = (byte) (b4 | b3 << 6);
            return buf;
        }

        // "xx==" carries one byte, so the low 4 bits of the second value would fall past it and
        // must be zero. For "TQ==", T=19 and Q=16; 16&0xf = 0, and the byte is 19<<2 | 16>>4 = 77,
        // 'M'.
        if (isPadding(c3) && isPadding(c4)) {
            if ((b2 & 0xf) != 0) {
                return null;
            }
            // Here quad equals quads-1 and out equals quad*3, so tmp holds the earlier groups
            // followed by the last byte or bytes.
            byte[] tmp = new byte[quad * 3 + 1];
            System.arraycopy(buf, 0, tmp, 0, quad * 3);
            tmp[out] = (byte) (b1 << 2 | b2 >> 4);
            return tmp;
        }

        // "xxx=" carries two bytes, so the low 2 bits of the third value must be zero.
        if (!isPadding(c3) && isPadding(c4)) {
            byte b3 = decodeTable[c3];
            if ((b3 & 3) != 0) {
                return null;
            }
            byte[] tmp = new byte[quad * 3 + 2];
            System.arraycopy(buf, 0, tmp, 0, quad * 3);
            tmp[out] = (byte) (b1 << 2 | b2 >> 4);
            tmp[out + 1] = (byte) (b3 >> 2 & 0xf | (b2 & 0xf) << 4);
            return tmp;
        }

        // Any other last group, such as '=' followed by an alphabet character, is rejected.
        return null;
    }

    public static boolean isBase64Char(char c) {
        // Only characters with an entry other than -1 count, and '=' is not among them.
        return decodeTable[c] != -1;
    }

    public static boolean isPadding(char c) {
        return c == '=';
    }
}
