package com.daltelio.perfectpersonal.evaluations;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.daltelio.perfectpersonal.utils.PercentualGordura;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The eight protocols against the published equations (density by Siri, 495/Db - 450), with
 * skinfolds in the order the app passes them (Medicao id order); then the classification and BMI
 * bands.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyFatFormulasTest {

    /**
     * Body density to percent fat: density 1.057816 gives 495 / 1.057816 - 450 = 17.95.
     */
    private static double siri(double density) {
        return 495 / density - 450;
    }

    @Test
    public void protocolsGiveThePublishedEquations() {
        // Sloan men {subscapular 15, thigh 25}: Db = 1.1043 - 0.001327*thigh - 0.00131*subscapular.
        assertEquals(siri(1.1043 - 0.001327 * 25 - 0.00131 * 15), PercentualGordura.sloan(new double[]{15, 25}, "m"), 1e-9);
        // Db 1.051475 gives 20.77; the fixed number catches an equation that the expression above
        // repeats wrongly.
        assertEquals(20.77, PercentualGordura.sloan(new double[]{15, 25}, "m"), 0.01);
        // Sloan women {tricep 20, iliac crest 10}: Db = 1.0764 - 0.0008*iliac - 0.00088*triceps.
        assertEquals(siri(1.0764 - 0.0008 * 10 - 0.00088 * 20), PercentualGordura.sloan(new double[]{20, 10}, "f"), 1e-9);
        // Db 1.0508 gives 21.07.
        assertEquals(21.07, PercentualGordura.sloan(new double[]{20, 10}, "f"), 0.01);

        // Jackson-Pollock 3, sum 60, age 30: men Db 1.057816 -> 17.95 %, women 24.13 %.
        assertEquals(17.95, PercentualGordura.jacksonPollock3(new double[]{10, 20, 30}, 30, "m"), 0.01);
        // Same folds and age, women's constants: 24.13.
        assertEquals(24.13, PercentualGordura.jacksonPollock3(new double[]{10, 20, 30}, 30, "f"), 0.01);
        // Jackson-Pollock 7, sum 100, age 30.
        double[] seven = {10, 20, 15, 15, 10, 20, 10};
        // Db 1.1120 - 0.0435 + 0.0055 - 0.0086 = 1.06535, which gives 14.63.
        assertEquals(siri(1.112 - 0.00043499 * 100 + 0.00000055 * 100 * 100 - 0.00028826 * 30),
                PercentualGordura.jacksonPollock7(seven, 30, "m"), 1e-9);
        assertEquals(14.63, PercentualGordura.jacksonPollock7(seven, 30, "m"), 0.01);
        assertEquals(20.63, PercentualGordura.jacksonPollock7(seven, 30, "f"), 0.01);
        // Jackson-Pollock 4 gives % directly, sum 50, age 30.
        double[] four = {10, 15, 10, 15};
        // No Siri step: 14.644 - 1.25 + 4.7535 - 5.76377 = 12.38 % directly.
        assertEquals(0.29288 * 50 - 0.0005 * 2500 + 0.15845 * 30 - 5.76377, PercentualGordura.jacksonPollock4(four, 30, "m"), 1e-9);
        assertEquals(16.06, PercentualGordura.jacksonPollock4(four, 30, "f"), 0.01);
        // Petroski, sum 50, age 30: men quadratic in the sum, women log10 of the sum.
        assertEquals(17.23, PercentualGordura.petrosky(four, 30, "m"), 0.01);
        // Women take log10 of the sum, here log10 50.
        assertEquals(siri(1.1954713 - 0.07513507 * Math.log10(50) - 0.00041072 * 30), PercentualGordura.petrosky(four, 30, "f"), 1e-9);
        // Durnin-Womersley, sum 40: constants by age band and sex.
        double[] dw = {10, 10, 10, 10};
        // Age 25, men: Db 1.1631 - 0.0632 * 1.602 = 1.06185, which gives 16.17.
        assertEquals(siri(1.1631 - 0.0632 * Math.log10(40)), PercentualGordura.durninWomersley(dw, 25, "m"), 1e-9);
        assertEquals(16.17, PercentualGordura.durninWomersley(dw, 25, "m"), 0.01);
        // Ages 35 and 55 fall in other age bands, so their constants differ.
        assertEquals(25.48, PercentualGordura.durninWomersley(dw, 35, "f"), 0.01);
        assertEquals(22.92, PercentualGordura.durninWomersley(dw, 55, "m"), 0.01);
        // Yuhasz, sum 60: men 0.1051 S + 2.585, women 0.1548 S + 3.580.
        double[] six = {10, 10, 10, 10, 10, 10};
        // 0.1051 * 60 + 2.585 = 8.891; women 0.1548 * 60 + 3.580 = 12.868.
        assertEquals(8.891, PercentualGordura.yuhasz(six, "m"), 1e-9);
        assertEquals(12.868, PercentualGordura.yuhasz(six, "f"), 1e-9);
        // Parrillo: 27 * sum of 9 / weight in lb; sum 90, 80 kg.
        assertEquals(13.78, PercentualGordura.parrillo(new double[]{10, 10, 10, 10, 10, 10, 10, 10, 10}, 80), 0.01);

        // Masses from the percentage: 80 kg at 20 %.
        assertEquals(16, PercentualGordura.fatMass(80, 20), 1e-9);
        assertEquals(64, PercentualGordura.leanMass(80, 20), 1e-9);
    }

    @Test
    public void classificationAndBmiBands() {
        Context context = RuntimeEnvironment.getApplication();
        String[] men = {"Essential fat", "Athlete", "Athlete", "Fitness", "Acceptable", "Obese"};
        // Each pair straddles a band edge, and a value on the edge belongs to the upper band: 6
        // and 14 for men.
        double[] menFat = {5.99, 6, 13.99, 14, 18, 25};
        String[] women = {"Essential fat", "Athlete", "Fitness", "Acceptable", "Acceptable", "Obese"};
        // Women's edges at 14 and 32; 31.99 is still Acceptable.
        double[] womenFat = {13.99, 14, 21, 25, 31.99, 32};
        for (int i = 0; i < men.length; i++) {
            assertEquals(men[i], PercentualGordura.bodyFatClassification("m", menFat[i], context));
            assertEquals(women[i], PercentualGordura.bodyFatClassification("f", womenFat[i], context));
        }
        // Weight in kg over height in metres squared, height given in cm: 73 / 2² = 18.25.
        assertEquals("18.25 (Underweight)", PercentualGordura.BMI(73, 200, context));
        // 18.5, 25 and 30 each open the upper band.
        assertEquals("18.50 (Normal)", PercentualGordura.BMI(74, 200, context));
        assertEquals("22.86 (Normal)", PercentualGordura.BMI(70, 175, context));
        assertEquals("25.00 (Overweight)", PercentualGordura.BMI(100, 200, context));
        assertEquals("30.00 (Obese)", PercentualGordura.BMI(120, 200, context));
    }
}
