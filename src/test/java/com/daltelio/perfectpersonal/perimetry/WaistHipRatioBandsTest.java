package com.daltelio.perfectpersonal.perimetry;

import static org.junit.Assert.assertEquals;

import com.daltelio.perfectpersonal.utils.WaistHipRatio;

import org.junit.Test;

public class WaistHipRatioBandsTest {

    /** Each age band's lower edge, with the start of moderate, the start of high and the end of high. */
    private static final int[] AGES = {29, 30, 40, 50, 60};
    /**
     * Ages 29 and 60 stand for the under-30 and 60-and-over bands.
     */
    private static final double[][] MALE = {{0.83, 0.89, 0.94}, {0.84, 0.92, 0.96}, {0.88, 0.96, 1.0}, {0.90, 0.97, 1.02}, {0.91, 0.99, 1.03}};
    private static final double[][] FEMALE = {{0.71, 0.78, 0.82}, {0.72, 0.79, 0.84}, {0.73, 0.80, 0.87}, {0.74, 0.82, 0.88}, {0.76, 0.84, 0.90}};

    @Test
    public void riskClassAtEveryBandEdgeAndBetweenBands() {
        // Each check uses a hip of 1, so the waist value is the ratio itself.
        for (int t = 0; t < AGES.length; t++) {
            check("m", AGES[t], MALE[t]);
            check("f", AGES[t], FEMALE[t]);
        }
        // The example of the slip: 88.5 / 100 for a man under 30 lies between moderate and high.
        assertEquals(2, WaistHipRatio.calcular("m", 25, 88.5, 100));
    }

    private static void check(String sex, int age, double[] band) {
        String at = sex + " " + age + " ";
        // Probes 0.005 below and above each edge. The lower edge already counts as moderate,
        // band[1] as high, and band[2] is still high.
        assertEquals(at + "below moderate", 1, WaistHipRatio.calcular(sex, age, band[0] - 0.005, 1));
        assertEquals(at + "moderate start", 2, WaistHipRatio.calcular(sex, age, band[0], 1));
        assertEquals(at + "between moderate and high", 2, WaistHipRatio.calcular(sex, age, band[1] - 0.005, 1));
        assertEquals(at + "high start", 3, WaistHipRatio.calcular(sex, age, band[1], 1));
        assertEquals(at + "high end", 3, WaistHipRatio.calcular(sex, age, band[2], 1));
        assertEquals(at + "above high", 4, WaistHipRatio.calcular(sex, age, band[2] + 0.005, 1));
    }
}
