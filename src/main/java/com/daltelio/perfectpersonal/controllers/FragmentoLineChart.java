/*
 * Draws one student's evolution as a line chart. onCreateView inflates the themed layout, and
 * onStart looks up the toolbar and chart into fields. loadDataFor reads those fields, so it must
 * run after onStart. It picks a series from ReportsManager by report id and orders the points by
 * date. It then builds one date label per point and hands the chart one or two data sets made by
 * linha, after configurarGrafico has set up the axes.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.ReportsManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.models.ReportWeightData;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.utils.ChartSuffixValueFormatter;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Line chart of one evolution series of a student, one point per record, oldest first. The report
 * id names the series: 1-5 skinfold evaluations and 7-11 the bioimpedance kept in evaluations (the
 * positions in evolution_charts_id), 50-62 the bioimpedance records (array_new_bioimpedance order)
 * and 100 + i the perimeter measure i (array_perimeters order).
 */
public class FragmentoLineChart extends Fragment
{
    /**
     * Set in onStart and filled by loadDataFor, which gives it either axes and data or the no-data
     * text.
     */
    LineChart chtChart;
    Toolbar toolbar;
    Aluno aluno;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The cloned inflater wraps the activity in PersonalTheme, so the layout's views take that
        // theme's styles whatever the activity's own theme is.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
        return localInflater.inflate(R.layout.fragment_line_chart, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // getView() returns the layout that onCreateView produced, which exists by the time
        // onStart runs.
        toolbar = getView().findViewById(R.id.toolbarLineChart);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back finishes the whole activity rather than popping a fragment.
                getActivity().finish();
            }
        });

        chtChart = getView().findViewById(R.id.chtLineChart);
    }

    /**
     * Called from the activity's onStart, after this fragment's onStart has set the views.
     */
    public void loadDataFor(int studentId, int reportId, String reportTitle)
    {
        toolbar.setTitle(reportTitle);
        // The student is kept in the field aluno; each ReportsManager call below reads its
        // records.
        aluno = StudentsManager.getStudent(studentId);

        Context c = getContext();
        String massUnit = ConfiguracoesManager.getCurrentMassUnit(c);
        // Stays null for an id that has no case and is below 100, such as 6 or 12, which then ends
        // on the no-data text.
        ArrayList<Pair<Double, Date>> series = null;
        // Weight reports come as weight and lean mass pairs, drawn as two lines.
        ArrayList<ReportWeightData> weights = null;
        // Mass reports keep the mass unit from settings; the cases for percentages, liters or kcal
        // overwrite it, and an empty suffix shows the bare number.
        String suffix = massUnit;

        switch (reportId) {
            case 1: series = ReportsManager.evaluationBodyFatOf(aluno); suffix = "%"; break;
            case 2: weights = ReportsManager.evaluationWeightOf(aluno, c); break;
            case 3: series = ReportsManager.evaluationLeanMassOf(aluno, c); break;
            case 4: series = ReportsManager.evaluationFatMassOf(aluno, c); break;
            case 5: series = ReportsManager.evaluationBMIOf(aluno); suffix = ""; break;
            case 7: series = ReportsManager.evaluationBioimpedanceBodyFatOf(aluno); suffix = "%"; break;
            case 8: weights = ReportsManager.evaluationBioimpedanceWeightOf(aluno, c); break;
            case 9: series = ReportsManager.evaluationBioimpedanceLeanMassOf(aluno, c); break;
            case 10: series = ReportsManager.evaluationBioimpedanceFatMassOf(aluno, c); break;
            case 11: series = ReportsManager.evaluationBioimpedanceVisceralOf(aluno); suffix = ""; break;
            case 50: series = ReportsManager.newBioimpedanceWeight(aluno, c); break;
            case 51: series = ReportsManager.newBioimpedanceBodyFatPercentage(aluno); suffix = "%"; break;
            case 52: series = ReportsManager.newBioimpedanceFatMass(aluno, c); break;
            case 53: series = ReportsManager.newBioimpedanceVisceralFatPercentage(aluno); suffix = "%"; break;
            case 54: series = ReportsManager.newBioimpedanceLeanMassPercentage(aluno); suffix = "%"; break;
            case 55: series = ReportsManager.newBioimpedanceLeanMass(aluno, c); break;
            case 56: series = ReportsManager.newBioimpedanceMuscularMassPercentage(aluno); suffix = "%"; break;
            case 57: series = ReportsManager.newBioimpedanceMuscularMass(aluno, c); break;
            case 58: series = ReportsManager.newBioimpedanceBoneMassPercentage(aluno); suffix = "%"; break;
            case 59: series = ReportsManager.newBioimpedanceBoneMass(aluno, c); break;
            case 60: series = ReportsManager.newBioimpedanceBodyHydrationPercentage(aluno); suffix = "%"; break;
            case 61: series = ReportsManager.newBioimpedanceBodyHydrationLiters(aluno); suffix = "L"; break;
            case 62: series = ReportsManager.newBioimpedanceBasalMetabolicRate(aluno); suffix = "kcal"; break;
            default:
                if (reportId >= 100) {
                    // The measure index is the id minus 100, so report 103 asks for perimeter 3
                    // and labels its values in the length unit from settings.
                    series = ReportsManager.perimetryMeasureOf(aluno, reportId - 100, c);
                    suffix = ConfiguracoesManager.getCurrentLenghtUnit(c);
                }
        }

        // The series come in stored order, which is not the date order of back-dated records.
        ArrayList<Pair<Double, Date>> leanMass = null;
        if (weights != null) {
            // Sorted before splitting, so the weight line and the lean-mass line share the same
            // index, and so the same date label, for each record.
            Collections.sort(weights, (a, b) -> a.getDate().compareTo(b.getDate()));
            series = new ArrayList<>();
            leanMass = new ArrayList<>();
            for (ReportWeightData w : weights) {
                series.add(new Pair<>(w.getWeight(), w.getDate()));
                leanMass.add(new Pair<>(w.getLeanMass(), w.getDate()));
            }
        }

        // With no records only the no-data text is set, and the chart draws that instead.
        if (series == null || series.isEmpty()) {
            chtChart.setNoDataText(getString(R.string.no_data_avaliable));
            chtChart.setNoDataTextColor(Color.WHITE);
            return;
        }
        // This orders the single series; in the weight case the series is already sorted and the
        // lean-mass list keeps the same order.
        Collections.sort(series, (a, b) -> a.second.compareTo(b.second));

        ArrayList<String> axisData = new ArrayList<>();
        // Label i belongs to point i, since linha uses the list position as x.
        for (Pair<Double, Date> point : series) {
            axisData.add(Utils.dateToStringChart(point.second, c));
        }

        // Runs before the weight branch, which turns the legend back on after configurarGrafico
        // has turned it off.
        configurarGrafico(axisData);

        LineData lineData = new LineData();
        if (leanMass == null) {
            lineData.addDataSet(linha(series, reportTitle, Color.parseColor("#47d6f8"), suffix));
        } else {
            // Report ids 2 and 8 are the weight rows of evolution_charts_id; the next row names
            // lean mass.
            String[] names = c.getResources().getStringArray(R.array.evolution_charts_id);
            // For report 2 the lines are named by names[2] and names[3]; for report 8, by names[8]
            // and names[9].
            lineData.addDataSet(linha(series, names[reportId], Color.parseColor("#47d6f8"), suffix));
            lineData.addDataSet(linha(leanMass, names[reportId + 1], Color.parseColor("#dc244d"), suffix));
            chtChart.getLegend().setEnabled(true);
            chtChart.getLegend().setTextColor(Color.WHITE);
        }

        chtChart.setData(lineData);
        // invalidate redraws the chart with the new data.
        chtChart.invalidate();
    }

    private void configurarGrafico(ArrayList<String> axisData) {
        Description description = new Description();
        description.setText("");
        chtChart.setDescription(description);
        chtChart.getLegend().setEnabled(false);
        // Adds 25 to the left and right offsets and nothing to the top and bottom.
        chtChart.setExtraOffsets(25, 0, 25, 0);

        // X labels are taken by index from axisData, one per point.
        chtChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chtChart.getXAxis().setTextColor(Color.WHITE);
        chtChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(axisData));
        // Granularity 1 keeps x steps whole, so each label maps to exactly one index of axisData.
        chtChart.getXAxis().setGranularity(1f);
        chtChart.getXAxis().setDrawGridLines(false);

        // Values are written on the points, so the Y axes draw nothing.
        chtChart.getAxisLeft().setDrawLabels(false);
        chtChart.getAxisLeft().setDrawAxisLine(false);
        chtChart.getAxisLeft().setDrawGridLines(false);
        chtChart.getAxisRight().setDrawLabels(false);
        chtChart.getAxisRight().setDrawAxisLine(false);
        chtChart.getAxisRight().setDrawGridLines(false);
    }

    /**
     * Point x is its position in the date-sorted list, so points are evenly spaced whatever the
     * time between records. Values are rounded to two decimals, and the formatter is given the
     * unit suffix.
     */
    private LineDataSet linha(ArrayList<Pair<Double, Date>> points, String label, int color, String suffix) {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int x = 0; x < points.size(); x++) {
            entries.add(new Entry(x, Utils.round2Decimals(points.get(x).first)));
        }

        // The label is shown only when the legend is on, which happens only for the two-line
        // weight chart.
        LineDataSet line = new LineDataSet(entries, label);
        line.setColor(color);
        line.setCircleColor(color);
        line.setLineWidth(2f);
        line.setValueTextColor(Color.WHITE);
        line.setValueTextSize(12f);
        line.setValueFormatter(new ChartSuffixValueFormatter(suffix));
        return line;
    }
}
