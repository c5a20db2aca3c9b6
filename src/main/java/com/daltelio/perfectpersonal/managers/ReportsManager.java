/*
 * Static helpers turn one student record (Aluno) into the value-and-date series that report
 * screens consume. Each method walks one list on the student (regular evaluations, the separate
 * bioimpedance records, or perimeter evaluations) in stored order and emits at most one entry per
 * item, keyed by that item's date. Masses go through StoredMassUnit and perimeter lengths through
 * StoredLenghtUnit with the caller's Context before being stored. Percentages, indices, litres and
 * rates are stored unconverted. No state is kept between calls, so methods can be called in any
 * order, and each call returns a new list.
 */
package com.daltelio.perfectpersonal.managers;

import android.content.Context;
import android.util.Pair;

import com.daltelio.perfectpersonal.models.ReportWaistHipRatioData;
import com.daltelio.perfectpersonal.models.ReportWeightData;
import com.daltelio.perfectpersonal.models.ReportsPhotosData;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.AvaliacaoBioImpedancia;
import com.daltelio.perfectpersonal.realm.AvaliacaoPerimetro;
import com.daltelio.perfectpersonal.realm.BioImpedancia;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.utils.PercentualGordura;
import com.daltelio.perfectpersonal.utils.StoredLenghtUnit;
import com.daltelio.perfectpersonal.utils.StoredMassUnit;
import com.daltelio.perfectpersonal.utils.Utils;
import com.daltelio.perfectpersonal.utils.WaistHipRatio;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;

public class ReportsManager {

    /**
     * Emits one (body-fat percentage, date) pair per regular evaluation, in list order, with no
     * filtering, so zero values appear as points. It assumes every evaluation has a
     * body-composition object, because getComposicaoCorporal() is dereferenced unconditionally.
     */
    public static ArrayList<Pair<Double, Date>> evaluationBodyFatOf(Aluno aluno) {

        RealmList<Avaliacao> evaluations = aluno.getAvaliacoes();

        // The raw ArrayList and raw Pair below compile against the generic return type only as
        // unchecked conversions, so the element types depend on each Pair being built with a
        // numeric value first and a Date second.
        ArrayList result = new ArrayList();

        for (int i = 0; i < evaluations.size(); i++) {
            Pair<Double, Date> value = new Pair(
                    evaluations.get(i).getComposicaoCorporal().getPercentualGordura(),
                    evaluations.get(i).getData()
            );
            result.add(value);
        }

        return result;
    }

    /**
     * Builds one ReportWeightData per regular evaluation. It holds total weight, lean mass from
     * the body-composition object, and the evaluation date, with both masses converted from
     * kilograms by StoredMassUnit using the given context. Unlike evaluationBioimpedanceWeightOf,
     * nothing is filtered here, so a zero weight still yields an entry.
     */
    public static ArrayList<ReportWeightData> evaluationWeightOf(Aluno aluno, Context context) {

        RealmList<Avaliacao> evaluations = aluno.getAvaliacoes();

        ArrayList<ReportWeightData> result = new ArrayList<>();

        for (int i = 0; i < evaluations.size(); i++) {

            ReportWeightData reportWeightData = new ReportWeightData(
                    new StoredMassUnit(evaluations.get(i).getPesoAtualKg()).getValue(context),
                    new StoredMassUnit(evaluations.get(i).getComposicaoCorporal().getMassaMagraKg()).getValue(context),
                    evaluations.get(i).getData()
            );

            result.add(reportWeightData);
        }

        return result;
    }

    /**
     * Emits the converted lean mass of every regular evaluation with its date, unfiltered. As in
     * evaluationBodyFatOf, each evaluation must carry a body-composition object.
     */
    public static ArrayList<Pair<Double, Date>> evaluationLeanMassOf(Aluno aluno, Context context) {

        RealmList<Avaliacao> evaluations = aluno.getAvaliacoes();

        ArrayList result = new ArrayList();

        for (int i = 0; i < evaluations.size(); i++) {
            Pair<Double, Date> value = new Pair(
                    new StoredMassUnit(evaluations.get(i).getComposicaoCorporal().getMassaMagraKg()).getValue(context),
                    evaluations.get(i).getData());
            result.add(value);
        }

        return result;
    }

    /**
     * Emits the converted fat mass of every regular evaluation with its date, unfiltered, and
     * requires a body-composition object on each evaluation.
     */
    public static ArrayList<Pair<Double, Date>> evaluationFatMassOf(Aluno aluno, Context context) {

        RealmList<Avaliacao> evaluations = aluno.getAvaliacoes();

        ArrayList result = new ArrayList();

        for (int i = 0; i < evaluations.size(); i++) {
            Pair<Double, Date> value = new Pair(
                    new StoredMassUnit(evaluations.get(i).getComposicaoCorporal().getMassaGordaKg()).getValue(context),
                    evaluations.get(i).getData());
            result.add(value);
        }

        return result;
    }

    /**
     * Derives BMI for each evaluation from its weight in kilograms and height in centimetres
     * through PercentualGordura.BMIValue. No stored BMI is read, and any zero-height case is left
     * to that method.
     */
    public static ArrayList<Pair<Double, Date>> evaluationBMIOf(Aluno aluno) {

        RealmList<Avaliacao> avaliacoes = aluno.getAvaliacoes();

        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoes.size(); i++) {
            double bmi = PercentualGordura.BMIValue(avaliacoes.get(i).getPesoAtualKg(), avaliacoes.get(i).getAlturaAtualCm());

            Pair<Double, Date> value = new Pair(bmi, avaliacoes.get(i).getData());
            result.add(value);
        }

        return result;
    }

    /**
     * Reads the bioimpedance block nested inside each regular evaluation, not the student's
     * separate bioimpedance list used by the newBioimpedance* methods. Evaluations without a
     * block, or with a fat percentage of 0 or less, are skipped, so zero is treated as "not
     * measured".
     */
    public static ArrayList<Pair<Double, Date>> evaluationBioimpedanceBodyFatOf(Aluno aluno) {

        RealmList<Avaliacao> avaliacoes = aluno.getAvaliacoes();

        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoes.size(); i++) {

            BioImpedancia bioImpedancia = avaliacoes.get(i).getBioImpedancia();

            if (bioImpedancia != null && bioImpedancia.getPercentualGordura() > 0) {
                Pair<Double, Date> value = new Pair(bioImpedancia.getPercentualGordura(), avaliacoes.get(i).getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * The filter checks weight only. Lean mass is converted and stored even when it is 0, so an
     * entry can have a real weight next to a zero lean mass.
     */
    public static ArrayList<ReportWeightData> evaluationBioimpedanceWeightOf(Aluno aluno, Context context) {

        RealmList<Avaliacao> avaliacoes = aluno.getAvaliacoes();

        ArrayList<ReportWeightData> result = new ArrayList<>();

        for (int i = 0; i < avaliacoes.size(); i++) {

            BioImpedancia bioImpedancia = avaliacoes.get(i).getBioImpedancia();

            if (bioImpedancia != null && bioImpedancia.getPesoKg() > 0) {

                ReportWeightData reportWeightData = new ReportWeightData(
                        new StoredMassUnit(bioImpedancia.getPesoKg()).getValue(context),
                        new StoredMassUnit(bioImpedancia.getMassaMagraKg()).getValue(context),
                        avaliacoes.get(i).getData()
                );

                result.add(reportWeightData);
            }
        }

        return result;
    }

    /**
     * Keeps nested bioimpedance blocks whose lean mass in kilograms is positive, converts that
     * mass through StoredMassUnit, and pairs it with the parent evaluation's date.
     */
    public static ArrayList<Pair<Double, Date>> evaluationBioimpedanceLeanMassOf(Aluno aluno, Context context) {

        RealmList<Avaliacao> avaliacoes = aluno.getAvaliacoes();

        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoes.size(); i++) {

            BioImpedancia bioImpedancia = avaliacoes.get(i).getBioImpedancia();

            if (bioImpedancia != null && bioImpedancia.getMassaMagraKg() > 0) {
                Pair<Double, Date> value = new Pair(
                        new StoredMassUnit(bioImpedancia.getMassaMagraKg()).getValue(context),
                        avaliacoes.get(i).getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Same pattern for fat mass: evaluations without a bioimpedance block or with a non-positive
     * value are skipped, and the kept kilogram values are converted for display.
     */
    public static ArrayList<Pair<Double, Date>> evaluationBioimpedanceFatMassOf(Aluno aluno, Context context) {

        RealmList<Avaliacao> avaliacoes = aluno.getAvaliacoes();

        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoes.size(); i++) {

            BioImpedancia bioImpedancia = avaliacoes.get(i).getBioImpedancia();

            if (bioImpedancia != null && bioImpedancia.getMassaGordaKg() > 0) {
                Pair<Double, Date> value = new Pair(
                        new StoredMassUnit(bioImpedancia.getMassaGordaKg()).getValue(context),
                        avaliacoes.get(i).getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Visceral fat is passed through unconverted, since it is not a mass here. Only strictly
     * positive readings are kept.
     */
    public static ArrayList<Pair<Double, Date>> evaluationBioimpedanceVisceralOf(Aluno aluno) {

        RealmList<Avaliacao> avaliacoes = aluno.getAvaliacoes();

        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoes.size(); i++) {

            BioImpedancia bioImpedancia = avaliacoes.get(i).getBioImpedancia();
            if (bioImpedancia != null && bioImpedancia.getGorduraVisceral() > 0) {
                Pair<Double, Date> value = new Pair(bioImpedancia.getGorduraVisceral(), avaliacoes.get(i).getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * From here on, the newBioimpedance* methods read aluno.getBioimpedancias(), the student's
     * separate list of AvaliacaoBioImpedancia records. Each entry's own getData() supplies the
     * date. Null entries and values of 0 or less are skipped, so series can differ in length from
     * each other and from the source list.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceWeight(Aluno aluno, Context context) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getPesoKg() > 0) {
                Pair<Double, Date> value = new Pair(
                        new StoredMassUnit(avaliacaoBioImpedancia.getPesoKg()).getValue(context),
                        avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Body-fat percentage from the separate bioimpedance records, unconverted. A record with 0 fat
     * percentage is left out even if its other fields are filled.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceBodyFatPercentage(Aluno aluno) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getPercentualGordura() > 0) {
                Pair<Double, Date> value = new Pair(avaliacaoBioImpedancia.getPercentualGordura(), avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Fat mass in kilograms from the separate bioimpedance records, converted through
     * StoredMassUnit, and kept only when positive.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceFatMass(Aluno aluno, Context context) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getMassaGordaKg() > 0) {
                Pair<Double, Date> value = new Pair(new StoredMassUnit(avaliacaoBioImpedancia.getMassaGordaKg()).getValue(context),
                        avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Visceral fat percentage is stored as read. The positive-value filter means a record with
     * visceral fat of exactly 0 produces no point.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceVisceralFatPercentage(Aluno aluno) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getPercentualGorduraVisceral() > 0) {
                Pair<Double, Date> value = new Pair(avaliacaoBioImpedancia.getPercentualGorduraVisceral(), avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Lean mass as a percentage, passed through without unit conversion. Compare
     * newBioimpedanceLeanMass, which reports the kilogram value converted.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceLeanMassPercentage(Aluno aluno) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getPercentualMassaMagra() > 0) {
                Pair<Double, Date> value = new Pair(avaliacaoBioImpedancia.getPercentualMassaMagra(), avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Lean mass in kilograms, converted with the context. It is filtered on the kilogram field
     * itself, independently of the percentage series.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceLeanMass(Aluno aluno, Context context) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getMassaMagraKg() > 0) {
                Pair<Double, Date> value = new Pair(new StoredMassUnit(avaliacaoBioImpedancia.getMassaMagraKg()).getValue(context),
                        avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Muscle mass percentage, unconverted, and kept only for positive readings.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceMuscularMassPercentage(Aluno aluno) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getPercentualMassaMuscular() > 0) {
                Pair<Double, Date> value = new Pair(avaliacaoBioImpedancia.getPercentualMassaMuscular(), avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Muscle mass in kilograms, converted through StoredMassUnit, and kept only when positive.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceMuscularMass(Aluno aluno, Context context) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getMassaMuscularKg() > 0) {
                Pair<Double, Date> value = new Pair(new StoredMassUnit(avaliacaoBioImpedancia.getMassaMuscularKg()).getValue(context),
                        avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Bone mass percentage, unconverted, and kept only for positive readings.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceBoneMassPercentage(Aluno aluno) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getPercentualMassaOssea() > 0) {
                Pair<Double, Date> value = new Pair(avaliacaoBioImpedancia.getPercentualMassaOssea(), avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Bone mass in kilograms, converted for display, and kept only when positive.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceBoneMass(Aluno aluno, Context context) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getMassaOsseaKg() > 0) {
                Pair<Double, Date> value = new Pair(new StoredMassUnit(avaliacaoBioImpedancia.getMassaOsseaKg()).getValue(context),
                        avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Body hydration as a percentage, stored as read and kept only when positive.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceBodyHydrationPercentage(Aluno aluno) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getPercentualHidratacaoCorporal() > 0) {
                Pair<Double, Date> value = new Pair(avaliacaoBioImpedancia.getPercentualHidratacaoCorporal(), avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Body hydration in litres. No conversion class is applied, so the value stays in litres
     * whatever mass or length units the context selects.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceBodyHydrationLiters(Aluno aluno) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getHidratacaoCorporalLitros() > 0) {
                Pair<Double, Date> value = new Pair(avaliacaoBioImpedancia.getHidratacaoCorporalLitros(), avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Basal metabolic rate, kept when above 0 and boxed explicitly with Double.valueOf so the
     * first element is a Double like every other series, whatever numeric type the getter returns.
     */
    public static ArrayList<Pair<Double, Date>> newBioimpedanceBasalMetabolicRate(Aluno aluno) {

        RealmList<AvaliacaoBioImpedancia> avaliacoesBioImpedancia = aluno.getBioimpedancias();
        ArrayList result = new ArrayList();

        for (int i = 0; i < avaliacoesBioImpedancia.size(); i++) {

            AvaliacaoBioImpedancia avaliacaoBioImpedancia = avaliacoesBioImpedancia.get(i);

            if (avaliacaoBioImpedancia != null && avaliacaoBioImpedancia.getTaxaMetabolicaBasal() > 0) {
                Pair<Double, Date> value = new Pair(Double.valueOf(avaliacaoBioImpedancia.getTaxaMetabolicaBasal()), avaliacaoBioImpedancia.getData());
                result.add(value);
            }
        }

        return result;
    }

    // ============
    // = Perimeter ============
    // ============

    public static ArrayList<ReportWaistHipRatioData> perimetryWaistHipRatioOf(Aluno aluno) {

        // For each perimeter evaluation, parses its measure list, reads the waist and hip entries,
        // and builds one ReportWaistHipRatioData from the ratio, a risk class and the evaluation
        // date. No entry is filtered, so every perimeter evaluation must hold valid waist and hip
        // values.
        RealmList<AvaliacaoPerimetro> perimeterEvaluations = aluno.getAvaliacoesPerimetro();

        ArrayList<ReportWaistHipRatioData> relacoes = new ArrayList();

        for (int i = 0; i < perimeterEvaluations.size(); i++) {

            // Measures are stored as a bracketed, comma-separated list
            String[] values = perimeterEvaluations.get(i).getValores()
                .replace("[", "")
                .replace("]", "")
                .replace(" ", "")
                .split(",");

            // Worked example: a stored "[1, 2, 3, 4, 5, 6, 7, 80, 100]" becomes
            // "1,2,3,4,5,6,7,80,100" and splits into nine strings, so index 7 gives waist 80 and
            // index 8 gives hip 100, and the ratio below is 0.8. A list with fewer than nine
            // entries throws ArrayIndexOutOfBoundsException, and a non-numeric entry throws
            // NumberFormatException.
            double waist = Double.parseDouble(values[7]);
            double hip = Double.parseDouble(values[8]);

            // The evaluation's own date, not today, is passed as the reference for the age, so
            // older evaluations are classified with the age the student had at that date.
            int age = Utils.getAge(aluno.getDataNascimento(), perimeterEvaluations.get(i).getData());

            // The risk class is computed from gender, age and the raw waist and hip values, not
            // from the ratio below. Its meaning is defined by WaistHipRatio.calcular.
            int classRisk = WaistHipRatio.calcular(aluno.getGenero(), age, waist, hip);

            // The ratio uses plain double division, so a hip of 0 yields Infinity (or NaN if waist
            // is also 0) instead of throwing.
            ReportWaistHipRatioData reportWaistHipRatioData = new ReportWaistHipRatioData(
                    waist/hip,
                    classRisk,
                    perimeterEvaluations.get(i).getData()
            );
            relacoes.add(reportWaistHipRatioData);
        }

        return relacoes;
    }

    /**
     * measure is a zero-based index into each evaluation's parsed measure list. For example, 7
     * selects the same entry that perimetryWaistHipRatioOf reads as waist. Every perimeter
     * evaluation must have more than measure entries, or the whole call throws.
     */
    public static ArrayList<Pair<Double, Date>> perimetryMeasureOf(Aluno aluno, int measure, Context context) {

        RealmList<AvaliacaoPerimetro> perimeterEvaluations = aluno.getAvaliacoesPerimetro();

        ArrayList result = new ArrayList();

        for (int i = 0; i < perimeterEvaluations.size(); i++) {

            String[] values = perimeterEvaluations.get(i).getValores()
                .replace("[", "")
                .replace("]", "")
                .replace(" ", "")
                .split(",");

            // Values of 0 or less are treated as "not measured" and skipped. The string is parsed
            // here and again below for the conversion, which gives the same result both times.
            if (Double.parseDouble(values[measure]) > 0) {

                // Lengths are converted by StoredLenghtUnit with the caller's context, so the
                // returned numbers are in the display unit, not the stored one.
                Pair<Double, Date> valor = new Pair(
                        new StoredLenghtUnit(Double.parseDouble(values[measure])).getValue(context),
                        perimeterEvaluations.get(i).getData()
                );
                result.add(valor);
            }
        }

        return result;
    }

    // ======
    // = Photos ======
    // ======

    public static ArrayList<ReportsPhotosData> evaluationPhotosOf(Aluno aluno, String position) {

        // Flattens the photos of all regular evaluations into one list, ordered by evaluation and
        // then by photo within it. It keeps only photos whose orientation exactly equals position,
        // using case-sensitive String.equals. Each kept photo carries its path, the parent
        // evaluation's date and the evaluation id.
        RealmList<Avaliacao> evaluations = aluno.getAvaliacoes();
        ArrayList<ReportsPhotosData> result = new ArrayList();

        for (int i = 0; i < evaluations.size(); i++) {
            RealmList<Foto> photos = evaluations.get(i).getFotos();

            // Evaluations whose photo list is null are skipped here instead of failing in the
            // loop.
            if (photos != null && photos.size() > 0) {
                for (int j = 0; j < photos.size(); j++) {

                    // getOrientacao() is the receiver of equals, so every photo must have a
                    // non-null orientation. A null position simply matches nothing.
                    if (photos.get(j).getOrientacao().equals(position)) {

                        result.add(new ReportsPhotosData(
                                photos.get(j).getPath(),
                                evaluations.get(i).getData(),
                                evaluations.get(i).getId()
                        ));
                    }
                }
            }
        }

        return result;
    }
}
