/*
 * Static formulas that turn an array of skinfold measurements, plus age, sex or weight as each
 * needs, into a body-fat percentage, along with helpers that split weight into fat and lean mass,
 * label a body-fat value and compute BMI. Most protocols first compute a body density and convert
 * it with 495/d - 450; yuhasz, parrillo and jacksonPollock4 give a percentage directly. Every sex
 * test compares with "m", so any other string, including "M", takes the female formula, and a null
 * sex throws.
 */
package com.daltelio.perfectpersonal.utils;

import android.content.Context;

import com.daltelio.perfectpersonal.R;

public class PercentualGordura {

	/**
	 * Uses only dobras[0] and dobras[1], in Medicao id order: men {subscapular, thigh}, women
	 * {tricep, iliac crest}; a shorter array throws. Converts density to % with 495/d - 450.
	 */
	public static double sloan(double[] dobras, String sex){
		double percentual;
		if(sex.equals("m")){
			percentual = (495)/(1.1043-(0.001327*dobras[1])-(0.00131*dobras[0]))-450;
		}
		else{
			percentual = (495)/(1.0764-(0.0008*dobras[1])-(0.00088*dobras[0]))-450;	
		}
		return percentual;
	}

	/**
	 * Sums all skinfolds whatever their count; e.g. a male sum of 50 gives 50 × 0.1051 + 2.585 =
	 * 7.84%.
	 */
	public static double yuhasz(double[] dobras, String sex){
		double percentual;
		double soma = sum(dobras);
		if(sex.equals("m")){
			percentual = soma*0.1051 + 2.585;
		}
		else{
			percentual = soma*0.1548 + 3.580;
		}
		return percentual;
	}

	public static double parrillo(double[] dobras, double peso){
		double percentual;
		double soma = sum(dobras);
		// Weight is scaled by the kilogram-to-pound factor before dividing; e.g. a sum of 80 and a
		// weight of 70 give 2160 / 154.32 ≈ 14.0%.
		percentual = (soma*27) / (peso*2.2046226218);
		return percentual;
	}
	
	public static double petrosky(double[] dobras, int idade, String sex){
		double percentual;
		double soma = sum(dobras);
		double dc = 0;
		if(sex.equals("m")){
			dc = 1.10726863 - (0.00081201*soma) + (2.12e-6*soma*soma) - (0.00041761*idade);
		} else{
			// The female density uses log10 of the sum in place of the quadratic terms used for
			// men.
			dc = 1.1954713 - (0.07513507*Math.log10(soma)) - (0.00041072*idade);
		}
		percentual = (495/dc) - 450;

		return percentual;
	}
	
	public static double jacksonPollock3(double[] dobras, int idade, String sex){
		double percentual;
		double soma = sum(dobras);
		double dc = 0;
		if(sex.equals("m")){
			dc = 1.10938 - (0.0008267*soma) + (0.0000016*soma*soma) - (0.0002574*idade);
		} else{
			dc = 1.0994921 - (0.0009929*soma) + (0.0000023*soma*soma) - (0.0001392*idade);
		}
		// Worked example (male, sum 60, age 30): d ≈ 1.0578, so 495/1.0578 - 450 ≈ 17.9%.
		percentual = (495/dc) - 450;

		return percentual;
	}

	public static double jacksonPollock4(double[] dobras, int idade, String sex){
		double percentual;
		double soma = sum(dobras);
		if(sex.equals("m")) {
			// No density step here: the polynomial yields the percentage itself.
			percentual = (0.29288*soma) - (0.0005*soma*soma) + (0.15845*idade) - 5.76377;
		} else{
			percentual = (0.29669*soma) - (0.00043*soma*soma) + (0.02963*idade) + 1.40720;
		}

		return percentual;
	}
	
	public static double jacksonPollock7(double[] dobras, int idade, String sex){
		double percentual;
		double soma = sum(dobras);
		double dc = 0;
		if(sex.equals("m")){
			dc = 1.112 - (0.00043499*soma) + (0.00000055*soma*soma) - (0.00028826*idade);
		} else{
			dc = 1.097 - (0.00046971*soma) + (0.00000056*soma*soma) - (0.00012828*idade);
		}
		// dc is reused to hold 495/d, so after this line it is no longer a density.
		dc = 495.0/dc;
		percentual = dc - 450;

		return percentual;
	}

	public static double durninWomersley(double[] dobras, int idade, String sex){
		double percentual;
		double soma = sum(dobras);
		double[] constantes = new double[2];
		// Age bands are under 17, 17–19, 20–29, 30–39, 40–49 and 50 or more; each band and sex
		// picks an intercept and a slope for log10 of the sum.
		if(idade < 17){
			if(sex.equals("m")){
				constantes[0] = 1.1533;
				constantes[1] = 0.0643;
			} else {
				constantes[0] = 1.1369;
				constantes[1] = 0.0598;
			}
		} else if(idade >= 17 && idade < 20){
			if(sex.equals("m")){
				constantes[0] = 1.1620;
				constantes[1] = 0.0630;
			} else {
				constantes[0] = 1.1549;
				constantes[1] = 0.0678;
			}
		} else if(idade >= 20 && idade < 30){
			if(sex.equals("m")){
				constantes[0] = 1.1631;
				constantes[1] = 0.0632;
			} else {
				constantes[0] = 1.1599;
				constantes[1] = 0.0717;
			}
		} else if(idade >= 30 && idade < 40){
			if(sex.equals("m")){
				constantes[0] = 1.1422;
				constantes[1] = 0.0544;
			} else {
				constantes[0] = 1.1423;
				constantes[1] = 0.0632;
			}
		} else if(idade >= 40 && idade < 50){
			if(sex.equals("m")){
				constantes[0] = 1.1620;
				constantes[1] = 0.0700;
			} else {
				constantes[0] = 1.1333;
				constantes[1] = 0.0612;
			}
		} else {
			if(sex.equals("m")){
				constantes[0] = 1.1715;
				constantes[1] = 0.0779;
			} else {
				constantes[0] = 1.1339;
				constantes[1] = 0.0645;
			}
		}
		// E.g. a 25-year-old man with a sum of 40: log10(40) ≈ 1.602, density 1.1631 - 0.0632 ×
		// 1.602 ≈ 1.0619, so 495/1.0619 - 450 ≈ 16.2%.
		percentual = (495/(constantes[0]-(constantes[1]*Math.log10(soma)))) - 450;

		return percentual;
	}

	/**
	 * E.g. weight 80 and 20% fat: fatMass gives 16, so lean mass is 64, in the same unit as
	 * weight.
	 */
	public static double leanMass(double weight, double percentualOfFat){
		double mass;
		
		mass = weight - fatMass(weight, percentualOfFat);
		
		return mass;
	}

	public static double fatMass(double weight, double percentualOfFat){
		double mass;

		mass = weight * (percentualOfFat/100);

		return mass;
	}
	
	/**
	 * Bands include their lower bound: men under 6, 6 to under 14, 14 to under 18, 18 to under 25,
	 * then 25 and up; women under 14, 14 to under 21, 21 to under 25, 25 to under 32, then 32 and
	 * up. A NaN value fails every comparison and falls into the last branch.
	 */
	public static String bodyFatClassification(String sex, double bodyFat, Context context){
		if(sex.equals("m")){
			if(bodyFat < 6){
				return context.getResources().getString(R.string.essencial_fat);
			} else if(bodyFat >= 6 && bodyFat < 14){
				return context.getResources().getString(R.string.athlete);
			} else if(bodyFat >= 14 && bodyFat < 18){
				return context.getResources().getString(R.string.fitness);
			} else if(bodyFat >= 18 && bodyFat < 25){
				return context.getResources().getString(R.string.acceptable);
			} else{
				return context.getResources().getString(R.string.obese);
			}
		} else {
			if(bodyFat < 14){
				return context.getResources().getString(R.string.essencial_fat);
			} else if(bodyFat >= 14 && bodyFat < 21){
				return context.getResources().getString(R.string.athlete);
			} else if(bodyFat >= 21 && bodyFat < 25){
				return context.getResources().getString(R.string.fitness);
			} else if(bodyFat >= 25 && bodyFat < 32){
				return context.getResources().getString(R.string.acceptable);
			} else{
				return context.getResources().getString(R.string.obese);
			}
		}
	}
	
	public static String BMI(double weight, double height, Context context){
		double bmi;
		// Height is divided by 100 to turn centimetres into metres; e.g. 70 and 175 give 70 /
		// 1.75² ≈ 22.86, reported with the normal label. String.format uses the default locale, so
		// the decimal separator can be a comma.
		height = height/100;
		bmi = weight/(height*height);
		
		if(bmi < 18.5){
			return String.format("%.2f",bmi)+" ("+context.getResources().getString(R.string.underweight)+")";
		} else if(bmi >= 18.5 && bmi < 25){
			return String.format("%.2f",bmi)+" ("+context.getResources().getString(R.string.normal)+")";
		} else if(bmi >= 25 && bmi < 30){
			return String.format("%.2f",bmi)+" ("+context.getResources().getString(R.string.overweight)+")";
		} else {
			return String.format("%.2f",bmi)+" ("+context.getResources().getString(R.string.obese)+")";
		}
	}

	public static double BMIValue(double weight, double height){
		double bmi;
		height = height/100;
		bmi = weight/(height*height);

		return bmi;
	}

	private static double sum(double[] values){
		double sum = 0;
		for(int i = 0; i < values.length; i++){
			sum += values[i];
		}
		return sum;
	}
}
