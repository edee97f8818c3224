/*
 * Returns the introduction text, logo drawable and video page address for a princess number by
 * reading three parallel arrays at one shared position. The private index() turns the number into
 * that position, so all three getters agree on which princess an id means. index() checks the id
 * only against the length of PRINCESS_LOGOS, so all three arrays must keep seven entries each, in
 * the same order.
 */
package com.dorsario.princess1;

/**
 * 公主资料：介绍文字、头像和视频页地址，按公主编号 1 到 7 排列
 */
public class CustomConst {

	/**
	 * Entry i describes princess i + 1, and the document dialog shows it as its text; DialogsTest
	 * checks this for princess 3.
	 */
	private static final String[] PRINCESS_DOCUMENTS = {
			"一号公主住在花园旁的城堡里，每天清晨给花朵浇水，最喜欢粉色的玫瑰。",
			"二号公主爱唱歌，她的歌声让森林里的小鸟都飞来聆听。",
			"三号公主住在海边，常常和小海豚一起在浪花里游泳。",
			"四号公主喜欢读书，城堡里的每一本故事书她都读过。",
			"五号公主会跳优美的舞蹈，舞会上大家都围着她鼓掌。",
			"六号公主心灵手巧，用彩色的丝线为朋友们编织礼物。",
			"七号公主住在雪山下，冬天和小伙伴们一起堆雪人。" };

	private static final int[] PRINCESS_LOGOS = { R.drawable.princess_1_logo,
			R.drawable.princess_2_logo, R.drawable.princess_3_logo,
			R.drawable.princess_4_logo, R.drawable.princess_5_logo,
			R.drawable.princess_6_logo, R.drawable.princess_7_logo };

	private static final String[] PRINCESS_VIDEO_URLS = {
			"http://video.example/princess/1.html",
			"http://video.example/princess/2.html",
			"http://video.example/princess/3.html",
			"http://video.example/princess/4.html",
			"http://video.example/princess/5.html",
			"http://video.example/princess/6.html",
			"http://video.example/princess/7.html" };

	/**
	 * Princesses are numbered 1 to 7; any other id, such as 0 before command 3002, gives princess 1.
	 */
	private static int index(int princessId) {
		// For id 3 this gives position 2, and the upper bound 7 still maps to the last entry,
		// position 6; ids 0, 8 and -1 all fall back to position 0.
		return (princessId >= 1 && princessId <= PRINCESS_LOGOS.length) ? princessId - 1 : 0;
	}

	public static String getPrincessDocument(int princessId) {
		return PRINCESS_DOCUMENTS[index(princessId)];
	}

	public static int getPrincessLogoResourceId(int princessId) {
		return PRINCESS_LOGOS[index(princessId)];
	}

	public static String getPrincessVideoUrl(int princessId) {
		return PRINCESS_VIDEO_URLS[index(princessId)];
	}
}
