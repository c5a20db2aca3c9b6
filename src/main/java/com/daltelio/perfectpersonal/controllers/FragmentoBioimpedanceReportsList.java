/*
 * Shows a themed list of bioimpedance report names for one student and opens a line chart for the
 * tapped report. loadDataFor must run after the view exists, because it looks up the list and
 * stores the student and option names that the click listener reads later. onStart wires the
 * toolbar back arrow to close the host activity, and onStop clears the toolbar menu.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;

public class FragmentoBioimpedanceReportsList extends Fragment{

	ListView list;
	Aluno aluno;
	Toolbar toolbar;
	String[] reportOptions;
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// The inflater is cloned with a themed context so the layout inflates under PersonalTheme
		// whatever theme the host uses.
		LayoutInflater contextInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
		View view = contextInflater.inflate(R.layout.fragment_bioimpedance_reports_list, container, false);
		return view;
	}

	/**
	 * Precondition: onCreateView has run, since getView() and getContext() are used here.
	 */
	public void loadDataFor(int alunoId) {
		//descobre o aluno
		aluno = StudentsManager.getStudent(alunoId);
		
		reportOptions = getContext().getResources().getStringArray(R.array.array_new_bioimpedance);
		

		//monta a lista com as opcoes na tela
		list = getView().findViewById(R.id.listViewBioimpedanceReportsList);
		// Row positions match reportOptions indexes, which the click listener relies on.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.evolution_charts_row, R.id.textViewChartsListEntry, reportOptions);
		list.setAdapter(adapter);


		list.setOnItemClickListener(clickListener);
	}

	/**
	 * The listener is attached only inside loadDataFor, so aluno and reportOptions are already set
	 * when a click arrives. For example, position 2 opens chart index 52 labelled
	 * reportOptions[2].
	 */
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener()
	{
	    public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
	    {
	        BioimpedanceReportsListActivity act = (BioimpedanceReportsListActivity) getActivity();
	        // os graficos de bioimpedancia comecam no indice 50
	        act.goToLineChart(aluno.getId(), 50+position, reportOptions[position]);
	    }
	};

	@Override
	public void onStart() {
		super.onStart();

		toolbar = getView().findViewById(R.id.toolbarBioimpedanceReportsList);

		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}
	
	@Override
	public void onStop() {
		super.onStop();
		toolbar.getMenu().clear();
	}
}
