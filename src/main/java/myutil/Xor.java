package myutil;

/**
 * 疑似乱数
 *
 */
public class Xor {

	private static final long seed = 12314514L;
	private static long rx = 314159265L, ry = 358979323L, rz = 846264338L, rw = 327950288L;

	/**
	 * 疑似乱数の初期化
	 * @param rs 0以外の値
	 */
	public static void init_xor128(long rs) {
		long rt = rz;
		rt ^= rs;
		rt ^= rt>>21;
		rt ^= rt<<35;
		rt ^= rt>>4;
		rt *= 736338717L;

		rz = rt;
	}

	//疑似乱数の生成
	//@return long型整数: 0 <= return <= (2^63-1)
	public static long nextLong() {
		long rt = rx;
		rt ^= rx<<11;
		// The four state words shift down one place, and only rw takes the newly mixed value.
		rx = ry;
		ry = rz;
		rz = rw;
		rt ^= rt>>8;
		rw = rw ^ (rw >> 19) ^ rt;

		return Math.abs(rw);
	}

	//@param int型
	//@return int型整数: 0 <= return < max
	public static int nextInt(int max) {
		// A max of zero throws ArithmeticException.
		return (int) (Xor.nextLong() % max);
	}

	//max を乱数乗した値から 1 を引く
	public static int nextIntP(int max) {
		return (int) Math.pow(max, Xor.nextLong() / (double) Long.MAX_VALUE) - 1;
	}

	static {
		// Runs once at class load with a fixed seed, so every run produces the same sequence.
		init_xor128(seed);
	}

}
