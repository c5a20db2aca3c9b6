/*
 * Edits one stored student evaluation. loadToEdit fills the date, weight, height and the
 * protocol's measure list from the Realm record, showing weight and height in the display unit.
 * The date is picked in a DateDialogFragment whose result comes back through onActivityResult.
 * Save validates weight, height and every measure, recomputes body fat, lean mass and fat mass for
 * the evaluation's protocol, and writes everything in one Realm transaction before returning to
 * the evaluations list. onStart must run before loadToEdit, because it finds the views that
 * loadToEdit writes into.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.MeasuresAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.models.EvaluationMeasure;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.Medicao;
import com.daltelio.perfectpersonal.realm.Protocolo;
import com.daltelio.perfectpersonal.utils.DecimalValueTextChangedListener;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;
import com.daltelio.perfectpersonal.utils.PercentualGordura;
import com.daltelio.perfectpersonal.utils.StoredLenghtUnit;
import com.daltelio.perfectpersonal.utils.StoredMassUnit;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FragmentoEditStudentEvaluation extends Fragment {
	
	/**
	 * These are the protocol's measure definitions for the student's gender. Their order fixes the
	 * order of measureList and of the stored values.
	 */
	RealmList<Medicao> measures;
	/**
	 * This holds one entry per measure, whose values are edited through MeasuresAdapter. It stays
	 * null until the first loadToEdit.
	 */
	List<EvaluationMeasure> measureList;
	
	ListView listViewMeasures;
	EditText editTextEvaluationDate, editTextWeight, editTextHeight;
	Toolbar toolbar;
	ActionMenuItemView btnSave;
	Aluno aluno;
	Avaliacao avaliacaoEdit;
	/**
	 * The date that gets saved. It starts as the stored date and is replaced when a date is picked
	 * in the dialog.
	 */
	Date dataAvaliacao;
	String currentLenghtUnit;
	
	/**
	 * These are filled by calculateBodyFat just before saving, then written by saveEvaluation.
	 */
	private double bodyFatPercentage;
	private double leanMass;
	private double fatMass;
	
	ConfiguracoesManager configuracoesManager;
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater contextInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
		View view = contextInflater.inflate(R.layout.fragment_edit_student_evaluation, container, false);
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		toolbar = getView().findViewById(R.id.toolbarEditStudentEvaluation);
		// The menu is inflated on each start and cleared in onStop, so repeated starts do not
		// stack duplicate save items.
		toolbar.inflateMenu(R.menu.menu_save);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		btnSave = getView().findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				saveEvaluation();
				
			}
		});
		
		// Reads the length unit through configuracoesManager, which this class never assigns.
		currentLenghtUnit = configuracoesManager.getCurrentLenghtUnit(getContext());
		
		editTextEvaluationDate = getView().findViewById(R.id.editTextEvaluationDate);
		editTextEvaluationDate.setOnClickListener(onClickListener);
		
		// The fields outlive a stop, so their input mask is added on the first start only.
		boolean firstStart = editTextWeight == null;
		editTextWeight = getView().findViewById(R.id.editTextWeight);
		editTextHeight = getView().findViewById(R.id.editTextHeight);
		if (firstStart) editTextWeight.addTextChangedListener(new DecimalValueTextChangedListener(editTextWeight));
		if (firstStart) editTextHeight.addTextChangedListener(new DecimalValueTextChangedListener(editTextHeight));
		
		listViewMeasures = getView().findViewById(R.id.listViewMeasures);
		
		Utils.setupUI(getView().findViewById(R.id.uiEditStudentEvaluation), getActivity());
		
	}

	/**
	 * Checks run in a fixed order: weight is checked for empty, zero, then range for the unit;
	 * height gets the same checks; then all measures. The first failure shows a toast and returns,
	 * so nothing is written. The ranges are 35–250 kg and 100–250 cm for unit 0, and 77–550 lb and
	 * 40–100 in for unit 1.
	 */
	private void saveEvaluation() {
		
		// unidade 0 = kg/cm, unidade 1 = lb/in
		if(editTextWeight.getText().toString().length() == 0){
			Toast.makeText(getActivity(), R.string.message_weight, Toast.LENGTH_SHORT).show();
			return;
		}else if(Double.parseDouble(editTextWeight.getText().toString()) == 0){
			Toast.makeText(getActivity(), R.string.message_weight, Toast.LENGTH_SHORT).show();
			return;
		}else if((Double.parseDouble(editTextWeight.getText().toString()) < 35 || Double.parseDouble(editTextWeight.getText().toString()) > 250) && ConfiguracoesManager.getUnit(getContext()) == 0){
			Toast.makeText(getActivity(), R.string.message_invalid_weight_kg, Toast.LENGTH_SHORT).show();
			return;
		}else if((Double.parseDouble(editTextWeight.getText().toString()) < 77 || Double.parseDouble(editTextWeight.getText().toString()) > 550) && ConfiguracoesManager.getUnit(getContext()) == 1){
			Toast.makeText(getActivity(), R.string.message_invalid_weight_lb, Toast.LENGTH_SHORT).show();
			return;
		}else{
			
			// The entered number is wrapped with the context; getValueKg is what gets stored and
			// fed to the formulas.
			MassUnit weight = new MassUnit(Double.parseDouble(editTextWeight.getText().toString()), getContext());
			
			if(editTextHeight.getText().toString().length() == 0){
				Toast.makeText(getActivity(), R.string.message_height, Toast.LENGTH_SHORT).show();
				return;
			}else if(Double.parseDouble(editTextHeight.getText().toString()) == 0){
				Toast.makeText(getActivity(), R.string.message_height, Toast.LENGTH_SHORT).show();
				return;
			}else if((Double.parseDouble(editTextHeight.getText().toString()) < 100 || Double.parseDouble(editTextHeight.getText().toString()) > 250) && ConfiguracoesManager.getUnit(getContext()) == 0){
				Toast.makeText(getActivity(), R.string.message_invalid_height_cm, Toast.LENGTH_SHORT).show();
				return;
			}else if((Double.parseDouble(editTextHeight.getText().toString()) < 40 || Double.parseDouble(editTextHeight.getText().toString()) > 100) && ConfiguracoesManager.getUnit(getContext()) == 1){
				Toast.makeText(getActivity(), R.string.message_invalid_height_in, Toast.LENGTH_SHORT).show();
				return;
			}else{
				
				LenghtUnit height = new LenghtUnit(Double.parseDouble(editTextHeight.getText().toString()), getContext());
				
				if(!checkValues()){
					Toast.makeText(getActivity(), R.string.message_fill_measures, Toast.LENGTH_SHORT).show();
					return;
				}
				
				// Values are copied in measureList order, which is the order the formulas receive
				// and the order that gets stored.
				double[] measuresValues = new double[measureList.size()];
				
				for (int i = 0; i < measuresValues.length; i++) {
					measuresValues[i] = measureList.get(i).getValue();
				}
				
				// This must run before the transaction, because it sets the three fields written
				// below.
				calculateBodyFat(measuresValues, weight);
					
				// Every change to the managed avaliacaoEdit and aluno objects happens inside this
				// one write transaction, which is closed once it is committed.
				Realm re = Realm.getDefaultInstance();
		  		re.beginTransaction();
				
		  		avaliacaoEdit.setData(dataAvaliacao);
		        avaliacaoEdit.setAlturaAtualCm(height.getValueCm());
		        avaliacaoEdit.setPesoAtualKg(weight.getValueKg());
		        avaliacaoEdit.getComposicaoCorporal().setPercentualGordura(bodyFatPercentage);
				avaliacaoEdit.getComposicaoCorporal().setMassaMagraKg(leanMass);
				avaliacaoEdit.getComposicaoCorporal().setMassaGordaKg(fatMass);
				// Stored as text such as "[12.5, 8.0, 20.0]", which loadToEdit parses back by
				// stripping the brackets and spaces and splitting on commas.
				avaliacaoEdit.getComposicaoCorporal().setMedicoes(Arrays.toString(measuresValues));
				// The student's last-update time is stored as epoch milliseconds.
				aluno.setDtUltimaAtualizacao(new Date().getTime());
				
				re.commitTransaction();
				re.close();
				
				((EditStudentEvaluationActivity) getActivity()).goBackToEvaluationsList(aluno.getId());
			}
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.editTextEvaluationDate) {
				showDateDialog();
			}
			
		}
	};

	private void showDateDialog() {
		DialogFragment newFragment = new DateDialogFragment();
		// Setting the target fragment sends the dialog's result to onActivityResult below with
		// request code 0.
		newFragment.setTargetFragment(FragmentoEditStudentEvaluation.this, 0);
		newFragment.show(getActivity().getSupportFragmentManager(), "janelaData");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled dialog or a missing "data" extra leaves both the text and dataAvaliacao
		// unchanged, keeping the two in step.
		if (resultCode == Activity.RESULT_OK && data != null){
			if(data.hasExtra("data")){
				editTextEvaluationDate.setText(data.getStringExtra("data"));
				dataAvaliacao = Utils.stringToDate(data.getStringExtra("data"), getContext());
			}
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		toolbar.getMenu().clear();
	}

	/**
	 * Preconditions: the student exists and has an evaluation with this id, and onStart has
	 * already found the views.
	 */
	public void loadToEdit(int alunoId, int evaluationId) {
		// The activity loads again on every start; the fields already hold the user's edits.
		if (avaliacaoEdit != null) return;
		//descobre o aluno
		aluno = StudentsManager.getStudent(alunoId);
		
		//descobre a avaliação que vai ser editada
		avaliacaoEdit = aluno.getAvaliacoes().where().equalTo("id", evaluationId).findFirst();
		
		dataAvaliacao = avaliacaoEdit.getData();
		editTextEvaluationDate.setText(Utils.dateToStringWithBars(dataAvaliacao, getContext()));
		// The value is formatted with one decimal, and any comma is swapped for a dot, because a
		// comma-decimal locale would give "72,5", which Double.parseDouble cannot read at save.
		// Example: 72.46 becomes "72.5".
		editTextWeight.setText(String.format("%.1f", new StoredMassUnit(avaliacaoEdit.getPesoAtualKg()).getValue(getContext())).replace(",", "."));
		editTextHeight.setText(String.format("%.1f", new StoredLenghtUnit(avaliacaoEdit.getAlturaAtualCm()).getValue(getContext())).replace(",", "."));
		//monta uma lista com os dados armazenados (00.0, 00.0, 00.0)
		String[] bodyStatsStrings = avaliacaoEdit.getComposicaoCorporal().getMedicoes().replace("[", "").replace("]", "").replace(" ", "").split(",");
		
		Protocolo p = avaliacaoEdit.getComposicaoCorporal().getProtocolo();
		
		// Any gender value other than "m" uses the female measure list.
		if(aluno.getGenero().equals("m")){
			measures = p.getMedicoesMasculino();
		} else {
			measures = p.getMedicoesFeminino();
		}
		
		// Descriptions come from each measure's id, and values are taken by position from the
		// stored string, so stored value i belongs to measure i.
		if(measureList == null){
			measureList = new ArrayList<EvaluationMeasure>();
			for (Medicao medida:measures) {
				EvaluationMeasure m = new EvaluationMeasure();
				m.setDescription(getContext().getResources().getString(Utils.returnMeasureName(medida.getId())));
				measureList.add(m);
			}
			for (int i = 0; i < measureList.size(); i++) {
				measureList.get(i).setValue(Double.parseDouble(bodyStatsStrings[i]));
			}
			

			MeasuresAdapter adapter = new MeasuresAdapter(getActivity(), measureList);
			listViewMeasures.setAdapter(adapter);
		}
	}

	/**
	 * Returns false if any value is exactly 0, and true for an empty list.
	 */
	private boolean checkValues() {
		for (int i = 0; i < measureList.size(); i++) {
			if(measureList.get(i).getValue() == 0){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * The formula is chosen by protocol id. Most formulas take age and gender, while case 1 takes
	 * body mass instead. An unlisted id leaves bodyFatPercentage at its previous value, which is 0
	 * before the first save.
	 */
	private void calculateBodyFat(double[] measuresValues, MassUnit weight){
		
		String gender = aluno.getGenero();
		double bodyMass = weight.getValueKg();
		int protocolId = avaliacaoEdit.getComposicaoCorporal().getProtocolo().getId();
		// Age is taken at the evaluation date, so changing the date can change the result.
		int studentAge = Utils.getAge(aluno.getDataNascimento(), dataAvaliacao);
		
		switch (protocolId) {
		case 1:
			bodyFatPercentage = PercentualGordura.parrillo(measuresValues,bodyMass);
			break;
		case 2:
			bodyFatPercentage = PercentualGordura.jacksonPollock7(measuresValues, studentAge, gender);
			break;
		case 3:
			bodyFatPercentage = PercentualGordura.yuhasz(measuresValues, gender);
			break;
		case 4:
			bodyFatPercentage = PercentualGordura.jacksonPollock4(measuresValues, studentAge, gender);
			break;
		case 5:
			bodyFatPercentage = PercentualGordura.durninWomersley(measuresValues, studentAge, gender);
			break;
		case 6:
			bodyFatPercentage = PercentualGordura.petrosky(measuresValues, studentAge, gender);
			break;
		case 7:
			bodyFatPercentage = PercentualGordura.jacksonPollock3(measuresValues, studentAge, gender);
			break;
		case 8:
			bodyFatPercentage = PercentualGordura.sloan(measuresValues, gender);
			break;
		default:
			break;
		}
		
		// Both masses come from the weight in kilograms and the chosen percentage.
		leanMass = PercentualGordura.leanMass(bodyMass, bodyFatPercentage);
		fatMass = PercentualGordura.fatMass(bodyMass, bodyFatPercentage);
	}

}
