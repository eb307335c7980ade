/*
 * Builds, on first request, one shared list of color pairs and hands out one pair per game level
 * according to the current mode. Ten fixed base/shaded pairs come first, then twenty-five random
 * pairs, each of which uses the same RGB at alpha 195 for its shaded color. The shaded color marks
 * the odd cell in a grid, and the plain color fills the other cells.
 */
package com.main.kukukube;

import android.graphics.Color;

import java.util.ArrayList;

public class ColorData {

	private ArrayList<Data> colorsDataArrayList = new ArrayList<Data>();

	public static class Data {

		public Data(int color, int shadedColor) {
			this.color = color;
			this.shadedColor = shadedColor;
		}

		public int color;
		public int shadedColor;
	}

	private static ColorData colorData;

	/**
	 * The list is filled only on the first call, so its 35 entries, random ones included, stay the
	 * same for as long as the static field lives.
	 */
	public static ColorData getColorData() {
		if (colorData == null) {
			colorData = new ColorData();

			/*
			 * Similar Color Combinations
			 */
			Data data = new Data(0xFF999999, 0xFF757575);
			colorData.colorsDataArrayList.add(data);
			data = new Data(0xFF22B14C, 0xFF28D25B);
			colorData.colorsDataArrayList.add(data);
			data = new Data(0xFFB5E61D, 0xFF9ECB16);
			colorData.colorsDataArrayList.add(data);
			data = new Data(0xFFFF7F27, 0xFFFF954F);
			colorData.colorsDataArrayList.add(data);
			data = new Data(0xFFE916E3, 0xFFEE48EA);
			colorData.colorsDataArrayList.add(data);
			data = new Data(0xFFA349A4, 0xFFB962B9);
			colorData.colorsDataArrayList.add(data);
			data = new Data(0xFFED1C24, 0xFFF14952);
			colorData.colorsDataArrayList.add(data);
			data = new Data(0xFFFFF200, 0x99F2E700);
			colorData.colorsDataArrayList.add(data);
			data = new Data(0xFFB97A57, 0xFFBE8363);
			colorData.colorsDataArrayList.add(data);
			data = new Data(0xBB3F48CC, 0xFF4852CE);
			colorData.colorsDataArrayList.add(data);

			/*
			 * Random Color Pallets
			 */
			for (int i = 0; i < 25; i++) {
				int r = (int) (Math.random() * 256);
				int g = (int) (Math.random() * 256);
				int b = (int) (Math.random() * 256);
				int color = Color.rgb(r, g, b);
				// The shaded variant keeps r, g and b and only drops alpha from 255 to 195, so
				// part of the background shows through it.
				int shadedColor = Color.argb(195, r, g, b);
				data = new Data(color, shadedColor);
				colorData.colorsDataArrayList.add(data);
			}
		}
		return colorData;
	}

	/**
	 * Modes 1 and 2 index from the front and mode 3 from the back, so with 35 entries position 0
	 * gives index 34 in mode 3. Any other mode skips all three branches and returns the white
	 * fallback pair.
	 */
	public Data getColorValue(int position) {
		try {
			if (AppViewModel.appViewModel.mode == 1) {
				return colorsDataArrayList.get(position);
			} else if (AppViewModel.appViewModel.mode == 2) {
				return colorsDataArrayList.get(position);
			} else if (AppViewModel.appViewModel.mode == 3) {
				// colors are taken from the end of the list
				return colorsDataArrayList.get(colorData.colorsDataArrayList.size() - position - 1);
			}
		} catch (Exception e) {
			// Exceptions are caught here, so a position outside the list, such as level 35 onward,
			// or a null AppViewModel.appViewModel yields the fallback pair rather than a crash.
			e.printStackTrace();
		}
		return new Data(0xFFFFFFFF, 0xFF757575);
	}

}
