/*
 * Turns each char of the text into lower-case, toneless pinyin through pinyin4j, keeping as it is
 * any char the library gives no reading for.
 */
package com.prisatra.game.view.spell;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin (lower case, no tones); characters that are not Chinese stay as they are.
 */
public class Cn2Spell {

    public static String getPinYin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinyin = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] spells = null;
            try {
                // The library returns null for a char that is not Chinese; a char with several
                // readings yields only its first, and a format error also keeps the char. A null
                // text throws at toCharArray.
                spells = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            pinyin.append(spells != null && spells.length > 0 ? spells[0] : String.valueOf(c));
        }
        return pinyin.toString();
    }
}
