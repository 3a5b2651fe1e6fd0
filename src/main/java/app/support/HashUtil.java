package app.support;

public abstract class HashUtil {
    private static final long C1 = -862048943L; // 0xCC9E2D51
    private static final long C2 = 461845907L;  // 0x1B873593

    // Scrambles the bits of a hash code (MurmurHash3 mixing step).
    public static int mixHash(int hash) {
        long current = hash;
        current *= C1;
        // The long product keeps growing past 32 bits, but the final cast keeps only the low 32,
        // as int arithmetic would.
        current = 0xFFFF_FFFFL & Integer.rotateLeft((int) current, 15);
        current *= C2;
        return (int) current;
    }
}
