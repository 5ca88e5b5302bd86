package myutil;

//RPGのキャラクターの名前
public enum CharaName {

	/**
	 *	ゼン
	 */
	ZEN,

	/**
	 *	ガーネット
	 */
	GARNET,

	/**
	 *	ラッドチビ
	 */
	LUD;


}
