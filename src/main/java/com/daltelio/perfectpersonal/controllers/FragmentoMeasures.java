package com.daltelio.perfectpersonal.controllers;

import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;

/**
 * Measures step of a quick evaluation, with no stored student: the form of
 * FragmentoStudentEvaluationMeasures, going on to the results instead of the bio-impedance step.
 */
public class FragmentoMeasures extends FragmentoStudentEvaluationMeasures {

    private String gender;
    private MassUnit weight;
    private LenghtUnit height;
    private int age, protocol;

    /**
     * The inputs are stored so that goToNextStep can pass them, with the measures, on to the
     * results.
     */
    public void loadFromQuickEvaluation(String gender, MassUnit weight, LenghtUnit height, int age, int protocol) {
        this.gender = gender;
        this.weight = weight;
        this.height = height;
        this.age = age;
        this.protocol = protocol;
        // No student id and no evaluation date: the results are computed from these inputs alone.
        loadFromStudentEvaluation(0, gender, weight, height, age, protocol, 0);
    }

    /**
     * The host must be QuickEvaluationMeasuresActivity, or this cast throws ClassCastException.
     */
    @Override
    void goToNextStep(double[] measures) {
        ((QuickEvaluationMeasuresActivity) getActivity()).goToQuickEvaluationResults(gender, weight, height, age, protocol, measures);
    }
}
