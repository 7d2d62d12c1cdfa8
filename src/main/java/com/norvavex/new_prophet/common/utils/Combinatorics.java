/*
 * Counts arrangements and combinations from factorials, and lists every combination of a given
 * length from an array into the shared static results list.
 */
package com.norvavex.new_prophet.common.utils;

import java.util.ArrayList;

public class Combinatorics {

    /**
     * 生成的组合结果
     */
    public static ArrayList<ArrayList<Integer>> results = new ArrayList<>();

    /**
     * The long result overflows beyond 20!, so arrangement and combination are exact only for m up
     * to 20.
     */
    private static long factorial(int n) {
        return (n > 1) ? n * factorial(n - 1) : 1;
    }

    /**
     * 排列数
     */
    public static long arrangement(int m, int n) {
        return (m >= n) ? (factorial(m) / factorial(m - n)) : 0;
    }

    /**
     * 组合数
     */
    public static long combination(int m, int n) {
        return (m >= n) ? (factorial(m) / factorial(m - n) / factorial(n))
                : 0;
    }

    /**
     * 从srceNumbs中取codeLength个数的所有组合，存入results
     */
    public static void generateCombinations(int[] srceNumbs, int codeLength) {

        // results is shared and cleared on every call, so a caller must copy it before generating
        // again.
        results.clear();

        int[] nums = new int[codeLength];
        int index = 0;
        collect(srceNumbs, 0, nums, index);
    }

    private static void collect(int[] srceNumbs, int i, int[] nums, int index) {
        int length = nums.length;
        if (index + 1 > length) {
            ArrayList<Integer> list = new ArrayList<Integer>();
            for (int j = 0; j < nums.length; j++) {
                list.add(nums[j]);
            }
            results.add(list);
        } else {
            // The bound leaves enough later elements to fill the remaining slots. For {1,2,3} and
            // length 2, index 0 tries only i 0 and 1, giving [1,2], [1,3] and [2,3] in that order.
            for (; i < srceNumbs.length + index + 1 - length; i++) {
                nums[index] = srceNumbs[i];
                collect(srceNumbs, i + 1, nums, index + 1);
            }
        }
    }
}
