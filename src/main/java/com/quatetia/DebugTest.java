/*
 * Prints a fixed 13-digit timestamp through long2Time, which leaves it unscaled.
 */
package com.quatetia;

public class DebugTest {
    public static void main(String[] args){
        System.out.println(DebugService.long2Time(1583316191000L));
    }
}
