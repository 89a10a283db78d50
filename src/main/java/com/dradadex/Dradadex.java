package com.dradadex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Dradadex {
	private static final Pattern INNER_URL = Pattern.compile("https?://", Pattern.CASE_INSENSITIVE);

	/**
	 * A proxied page is addressed as proxy + "/" + original URL; returns the original URL inside it,
	 * an URL holding no inner URL unchanged, and null for null.
	 */
	public static String getOriginalUrlFromProxified(String url) {
		if (url == null) {
			return null;
		}
		Matcher matcher = INNER_URL.matcher(url);
		return matcher.find(1) ? url.substring(matcher.start()) : url;
	}
}
