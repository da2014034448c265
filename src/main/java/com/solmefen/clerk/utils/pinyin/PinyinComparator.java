/*
 * Puts each friend's sort letter into one of three groups, compares by group first, and then
 * compares the letter text itself.
 */
package com.solmefen.clerk.utils.pinyin;

import com.solmefen.clerk.models.Friends;

import java.util.Comparator;

/**
 * 按首字母排序朋友：A 到 Z，其后 "#"（非字母开头），最后 "☆"（未认证）
 */
public class PinyinComparator implements Comparator<Friends> {

    private static int rank(String letter) {
        if ("☆".equals(letter)) {
            return 2;
        }
        return "#".equals(letter) ? 1 : 0;
    }

    @Override
    public int compare(Friends a, Friends b) {
        int byGroup = Integer.compare(rank(a.getSortLetters()), rank(b.getSortLetters()));
        // Friends with equal letters compare as 0, so a stable sort keeps them in their input
        // order.
        return byGroup != 0 ? byGroup : a.getSortLetters().compareTo(b.getSortLetters());
    }
}
