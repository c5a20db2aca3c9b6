package com.daltelio.perfectpersonal.controllers;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ReportsManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.models.ReportWaistHipRatioData;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.utils.Utils;
import com.daltelio.perfectpersonal.utils.WaistHipRatioValueFormatter;

import java.util.ArrayList;

/**
 * Bar chart of a student's waist/hip ratio reports, showing either the last 3 or all of them.
 */
public class FragmentoBarChart extends Fragment
{
    BarChart chtChart;
    Button btnLast3;
    Button btnAll;
    /**
     * 0 means "last 3" and 1 means "all"; it starts at 0, so the last three are shown first.
     */
    int selectedButton = 0;

    Toolbar toolbar;

    Aluno aluno;
    private ArrayList<ReportWaistHipRatioData> reportData;

    //Barra do grafico
    private BarDataSet bar;

    //Dados a serem colocadas nas barras
    private ArrayList<BarEntry> barChartEntry;

    //Cores da barras
    private ArrayList<Integer> barColors;

    //Conteudo eixo X
    private ArrayList<String> axisData;

    //Conjunto de dados da barra
    private BarData barData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
        return localInflater.inflate(R.layout.fragment_bar_chart, container, false);
    }

    /**
     * Called from the activity's onStart, after this fragment's onStart has set chtChart.
     */
    public void loadDataFor(int studentId)
    {
        aluno = StudentsManager.getStudent(studentId);

        loadReportData();
    }

    private void loadReportData()
    {
        reportData = ReportsManager.perimetryWaistHipRatioOf(aluno);

        // With no reports only the no-data text is set, and the chart draws that instead.
        if (reportData != null && reportData.size() > 0)
        {
            loadChart();
        }
        else
        {
            chtChart.setNoDataText(getContext().getResources().getString(R.string.no_data_avaliable));
            chtChart.setNoDataTextColor(Color.WHITE);
        }
    }

    //Listener para os botoes
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //If pressed last 3
            if (view.getId() == R.id.btnLast3) {
                btnLast3.setBackgroundColor(getResources().getColor(R.color.vermelho));
                btnAll.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                selectedButton = 0;
            }
            //If pressed all
            else if (view.getId() == R.id.btnAll) {
                btnLast3.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                btnAll.setBackgroundColor(getResources().getColor(R.color.vermelho));
                selectedButton = 1;
            }

            //Atualiza os dados do grafico
            if (reportData != null && reportData.size() > 0)
            {
                loadChart();
            }
        }
    };

    //Cria os dados iniciais do gráfico
    private void loadChart()
    {
        barChartEntry = new ArrayList<BarEntry>();
        axisData = new ArrayList<String>();


        //Checks if more than 3 and last 3 is selected
        int start = (reportData.size() > 3 && selectedButton == 0) ? (reportData.size()-3) : 0;
        // Bars are placed at x positions 0, 1, 2, …, no matter which report they start from, so
        // axisData labels line up by index.
        int pos = 0;
        barColors = new ArrayList<>();

        for (int x = start; x < reportData.size(); x++) {
            barChartEntry.add(new BarEntry(pos++, (float) reportData.get(x).getValue()));
            axisData.add(Utils.dateToStringChart(reportData.get(x).getDate(), getContext()));

                // Each bar's colour comes from getRatio(), separate from the plotted getValue():
                // below 3 it is blue, otherwise red.
                if (reportData.get(x).getRatio() < 3) {
                    barColors.add(Color.parseColor("#47d6f8"));
                } else {
                    barColors.add(Color.parseColor("#dc244d"));
                }
        }

        // The axis formatter uses axisData and the data set uses the entries and colours, so both
        // must be filled before these calls.
        configurarGrafico();
        configurarBarra();

        barData = new BarData();
        barData.addDataSet(bar);

        // With three or fewer bars they are narrowed to 0.35 so a few bars do not fill the whole
        // width.
        if(bar.getEntryCount() < 4) {
            barData.setBarWidth(0.35f);
        }

        chtChart.invalidate();
        chtChart.setData(barData);

    }

    private void configurarGrafico() {
        //Apaga a descrição do gráfico
        Description description = new Description();
        description.setText("");
        chtChart.setDescription(description);

        //Apaga a legenda do gráfico
        chtChart.getLegend().setEnabled(false);

        //Não permite o grafico ser clicado
        chtChart.setClickable(false);
        //Colocando pequenos espaçamento nas bordas
        chtChart.setExtraOffsets(25,0,25,0);

        //Não desenhar o background do grid
        chtChart.setDrawGridBackground(false);

        //Tira o contorno grafico
        chtChart.setDrawBorders(false);
        chtChart.setGridBackgroundColor(R.color.caixaTexto);

        //Colocando config para eixo X
        chtChart.getXAxis().setDrawLabels(true);
        chtChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chtChart.getXAxis().setTextColor(Color.WHITE);
        // Labels are taken by index from axisData; granularity 1 keeps one label for each bar.
        chtChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(axisData));
        chtChart.getXAxis().setGranularity(1f);
        chtChart.getXAxis().setDrawGridLines(false);
        chtChart.getXAxis().setDrawAxisLine(false);

        //Disabilitando as linhas guias expecificas ao lado direito e esquerdo
        chtChart.getAxisLeft().setDrawLabels(false); //nao desenhar nada do label, Eixo esquerdo dors dados
        chtChart.getAxisLeft().setDrawAxisLine(false); //nao desenhar o axis line
        chtChart.getAxisLeft().setDrawGridLines(false); //nao comehçar linhas do grid

        chtChart.getAxisRight().setDrawAxisLine(false); //nao desenhar o axis line do lado direito (a linha que indica os valores)
        chtChart.getAxisRight().setDrawGridLines(false); //nao desenhar as linhas do grid do eixo direito
        chtChart.getAxisRight().setDrawLabels(false); //nao desenhar nada do label do lado direito
        }

    private void configurarBarra() {

        bar = new BarDataSet(barChartEntry, "");
        bar.setColors(barColors);
        bar.setValueTextColor(Color.WHITE);
        bar.setValueTextSize(17f);

        // Bar values are formatted by WaistHipRatioValueFormatter instead of the raw float.
        bar.setValueFormatter(new WaistHipRatioValueFormatter());
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarBarChart);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // The chart and buttons are looked up here and not in onCreateView, so loadDataFor must
        // not run before this.
        chtChart = getView().findViewById(R.id.chtChart);

        btnLast3 = getView().findViewById(R.id.btnLast3);
        btnAll = getView().findViewById(R.id.btnAll);

        btnLast3.setOnClickListener(onClickListener);
        btnAll.setOnClickListener(onClickListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the toolbar menu on stop, so menu items are not kept on the toolbar across stops.
        toolbar.getMenu().clear();
    }
}
