/*
 * Collects one bioimpedance assessment for a student and saves it into that student's Realm list,
 * either as a new record or over an existing one. onStart finds the toolbar and the thirteen
 * measure fields, then adds input masks and unit hints. loadDataFor sets the student and a default
 * date. loadToEdit, used only for edits, fills the fields and needs both the views found in
 * onStart and the student from loadDataFor. The date comes back from DateDialogFragment through
 * onActivityResult. saveBioimpedance validates the input, converts mass fields to kilograms,
 * inserts or updates the record, and hands control back to the host activity.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.AvaliacaoBioImpedancia;
import com.daltelio.perfectpersonal.utils.DecimalValueTextChangedListener;
import com.daltelio.perfectpersonal.utils.MassUnit;
import com.daltelio.perfectpersonal.utils.StoredMassUnit;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;

import java.util.Date;

public class FragmentoNewStudentBioimpedance extends Fragment
{
    /**
     * Assessment date. It is today by default from loadDataFor, then replaced by the record's date
     * in loadToEdit or by the date picked in the dialog.
     */
    Date dataAvaliacao;
    Aluno aluno;
    String currentMassUnit;
    EditText editTextBioimpedanceDate;
    /**
     * Index order is shared by onStart, saveBioimpedance and loadToEdit. Indices 0, 2, 5, 7 and 9
     * are masses, 1 is the only required value, 11 is litres and 12 is the basal metabolic rate,
     * stored as an int.
     */
    EditText[] editTextMeasure = new EditText[13];
    /**
     * Parsed values from the last save, in the same order as editTextMeasure, with masses already
     * in kilograms.
     */
    double[] measures = new double[13];
    Toolbar toolbar;
    ActionMenuItemView btnSave;
    /**
     * Null means saving inserts a new record. Otherwise it is the managed record loaded by
     * loadToEdit, and saving overwrites it.
     */
    AvaliacaoBioImpedancia bioimpedanceEdit;
    ConfiguracoesManager configuracoesManager;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflating through a cloned inflater with this wrapper applies PersonalTheme to the
        // layout whatever theme the host activity uses.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        return localInflater.inflate(R.layout.fragment_new_student_bioimpedance, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        //pegando toolbar e inflando com o menu save
        toolbar = getView().findViewById(R.id.toolbarNewStudentBioimpedance);
        // The menu is inflated again on every start, and onStop clears it, so the save item is
        // never added twice.
        toolbar.inflateMenu(R.menu.menu_save);

        //configurando icone e click do botão voltar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        //configurando click do botão salvar
        btnSave = getView().findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBioimpedance();
            }
        });

        //pegando a unidade da massa para configurar as unidades default de peso das bioimpedancias
        currentMassUnit = ConfiguracoesManager.getCurrentMassUnit(getContext());

        //referenciando os componentes da tela
        // The fields outlive a stop, so their input mask is added on the first start only.
        boolean firstStart = editTextBioimpedanceDate == null;
        // The views are looked up again on every start, but only the first start adds the input
        // mask.
        editTextBioimpedanceDate = getView().findViewById(R.id.editTextBioimpedanceDate);
        editTextMeasure[0] = getView().findViewById(R.id.pesoKg);
        editTextMeasure[1] = getView().findViewById(R.id.percentualGordura);
        editTextMeasure[2] = getView().findViewById(R.id.massaGordaKg);
        editTextMeasure[3] = getView().findViewById(R.id.percentualGorduraVisceral);
        editTextMeasure[4] = getView().findViewById(R.id.percentualMassaMagra);
        editTextMeasure[5] = getView().findViewById(R.id.massaMagraKg);
        editTextMeasure[6] = getView().findViewById(R.id.percentualMassaMuscular);
        editTextMeasure[7] = getView().findViewById(R.id.massaMuscularKg);
        editTextMeasure[8] = getView().findViewById(R.id.percentualMassaOssea);
        editTextMeasure[9] = getView().findViewById(R.id.massaOsseaKg);
        editTextMeasure[10] = getView().findViewById(R.id.percentualHidratacaoCorporal);
        editTextMeasure[11] = getView().findViewById(R.id.hidratacaoCorporalLitros);
        editTextMeasure[12] = getView().findViewById(R.id.taxaMetabolicaBasal);

        //aplicando watchers nos campos para mascarar entrada
        for(int i = 0; i < editTextMeasure.length - 1; i++)
        {
            // The loop stops one short of the array, so the basal metabolic rate field (index 12)
            // gets neither the decimal mask nor a unit hint.
            if (firstStart) editTextMeasure[i].addTextChangedListener(new DecimalValueTextChangedListener(editTextMeasure[i]));

            //se for um campo de massa (kg), então define como hint a unidade para informação ao usuario atual.
            if(i == 0 || i == 2 || i == 5 || i == 7 || i == 9)
            {
                editTextMeasure[i].setHint(currentMassUnit);
            }
        }

        //habilitando click da seleção de data e esconder teclado ao clicar fora
        editTextBioimpedanceDate.setOnClickListener(onClickListener);
        Utils.setupUI(getView().findViewById(R.id.uiNewStudentBioimpedance), getActivity());
    }

    private void saveBioimpedance()
    {
        //verificar se os dados estao corretos
        if(editTextMeasure[1].length() == 0)
        {
            Toast.makeText(getActivity(), R.string.bioimpedance_fill_message, Toast.LENGTH_SHORT).show();
            return;
        }
        else if(editTextMeasure[1].length() > 0)
        {
            if(Double.parseDouble(editTextMeasure[1].getText().toString()) == 0)
            {
                Toast.makeText(getActivity(), R.string.bioimpedance_fill_message, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        //salvando os dados na variavel measures
        for(int i = 0; i < measures.length; i++)
        {
            // Any empty optional field is stored as 0 rather than left unset.
            if(editTextMeasure[i].getText().length() == 0)
            {
                measures[i] = 0;
            }
            else if(i == 0 || i == 2 || i == 5 || i == 7 || i == 9)
            {
                //converte o value de acordo com a unidade cadastrada
                MassUnit convert = new MassUnit(Double.parseDouble(editTextMeasure[i].getText().toString()), this.getContext());
                measures[i] = convert.getValueKg();
            }
            else
            {
                // Percentages, litres and the metabolic rate are stored exactly as typed, with no
                // unit conversion.
                measures[i] = Double.parseDouble(editTextMeasure[i].getText().toString());
            }
        }

        //verifiando se eh uma inclusão ou uma alteração
        Realm realm = Realm.getDefaultInstance();
        if(bioimpedanceEdit == null)
        {
            //inclusão
            //gera proximo id para bioimpedancia
            int nextID = 1;
            // Ids are numbered per student, not globally. For example, existing ids 1, 2 and 5
            // give 6, and an empty list makes max return null, so the first record gets 1.
            Number maxID = aluno.getBioimpedancias().max("id");
            if(maxID != null)
            {
                nextID = maxID.intValue() + 1;
            }

            //define os valores
            AvaliacaoBioImpedancia bioimpedanceNew = new AvaliacaoBioImpedancia();
            bioimpedanceNew.setId(nextID);
            bioimpedanceNew.setData(this.dataAvaliacao);
            bioimpedanceNew.setPesoKg(measures[0]);
            bioimpedanceNew.setPercentualGordura(measures[1]);
            bioimpedanceNew.setMassaGordaKg(measures[2]);
            bioimpedanceNew.setPercentualGorduraVisceral(measures[3]);
            bioimpedanceNew.setPercentualMassaMagra(measures[4]);
            bioimpedanceNew.setMassaMagraKg(measures[5]);
            bioimpedanceNew.setPercentualMassaMuscular(measures[6]);
            bioimpedanceNew.setMassaMuscularKg(measures[7]);
            bioimpedanceNew.setPercentualMassaOssea(measures[8]);
            bioimpedanceNew.setMassaOsseaKg(measures[9]);
            bioimpedanceNew.setPercentualHidratacaoCorporal(measures[10]);
            bioimpedanceNew.setHidratacaoCorporalLitros(measures[11]);
            // The cast truncates the fraction, so 1450.7 is stored as 1450.
            bioimpedanceNew.setTaxaMetabolicaBasal((int)measures[12]);

            //salva
            realm.beginTransaction();
            // Adding the unmanaged object to the student's managed list inside the transaction is
            // what writes it to Realm.
            aluno.getBioimpedancias().add(bioimpedanceNew);
            realm.commitTransaction();
        }
        else
        {
            //alteração
            //define os valores
            realm.beginTransaction();
            bioimpedanceEdit.setData(this.dataAvaliacao);
            bioimpedanceEdit.setPesoKg(measures[0]);
            bioimpedanceEdit.setPercentualGordura(measures[1]);
            bioimpedanceEdit.setMassaGordaKg(measures[2]);
            bioimpedanceEdit.setPercentualGorduraVisceral(measures[3]);
            bioimpedanceEdit.setPercentualMassaMagra(measures[4]);
            bioimpedanceEdit.setMassaMagraKg(measures[5]);
            bioimpedanceEdit.setPercentualMassaMuscular(measures[6]);
            bioimpedanceEdit.setMassaMuscularKg(measures[7]);
            bioimpedanceEdit.setPercentualMassaOssea(measures[8]);
            bioimpedanceEdit.setMassaOsseaKg(measures[9]);
            bioimpedanceEdit.setPercentualHidratacaoCorporal(measures[10]);
            bioimpedanceEdit.setHidratacaoCorporalLitros(measures[11]);
            bioimpedanceEdit.setTaxaMetabolicaBasal((int)measures[12]);
            // Only the edit branch stamps the student's last-update time, in epoch milliseconds.
            aluno.setDtUltimaAtualizacao(new Date().getTime());
            realm.commitTransaction();
        }
        realm.close();

        //se tudo correr bem, voltar para a lista de bioimpedancias
        ((NewStudentBioimpedanceActivity)getActivity()).goBackToBioimpedancesList(aluno.getId());
    }

    //busca o aluno e define a data de hoje como default
    public void loadDataFor(int studentID)
    {
        // Today's date is the default until the user picks one in the date dialog; a later start
        // keeps the date already set.
        this.aluno = StudentsManager.getStudent(studentID);
        if (this.dataAvaliacao == null) this.dataAvaliacao = new Date();
    }

    //listener de click dos objetos da tela
    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.editTextBioimpedanceDate:
                    showDateDialog();
                    break;
            }
        }
    };

    //abrir o fragmento com o calendario
    private void showDateDialog()
    {
        DialogFragment dateFragment = new DateDialogFragment();
        // Making this fragment the target sends the picked date back to onActivityResult below,
        // with request code 0.
        dateFragment.setTargetFragment(this,  0);
        dateFragment.show(getActivity().getSupportFragmentManager(), "janelaData");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled dialog, or a result without the "data" extra, leaves both the field and
        // dataAvaliacao unchanged.
        if(resultCode == Activity.RESULT_OK && data != null)
        {
            if(data.hasExtra("data"))
            {
                //settar data escolhida no objeto
                editTextBioimpedanceDate.setText(data.getStringExtra("data"));
                // The text field shows the string exactly as returned, while the stored Date is
                // parsed from that same string by Utils.stringToDate.
                this.dataAvaliacao = Utils.stringToDate(data.getStringExtra("data"), this.getContext());
            }
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Clearing the menu here pairs with the inflateMenu call in onStart.
        toolbar.getMenu().clear();
    }

    //carrega uma bioimpedancia pra edição
    public void loadToEdit(int bioimpedanceID)
    {
        // The activity loads again on every start; the fields already hold the user's edits.
        if (this.bioimpedanceEdit != null) return;

        //seta o titulo pra editar bioimpedancia
        toolbar.setTitle(R.string.edit_bioimpedance);

        //busca a bioimpedancia
        this.bioimpedanceEdit = aluno.getBioimpedancias().where().equalTo("id", bioimpedanceID).findFirst();

        //definindo a data
        this.dataAvaliacao = bioimpedanceEdit.getData();
        editTextBioimpedanceDate.setText(Utils.dateToStringWithBars(this.dataAvaliacao, getContext()));

        //definindo os valores das medidas com validação sobre a unidade de massa
        editTextMeasure[0].setText(String.format("%.1f",new StoredMassUnit(bioimpedanceEdit.getPesoKg()).getValue(this.getContext())).replace(",", "."));
        editTextMeasure[1].setText(String.format("%.1f",bioimpedanceEdit.getPercentualGordura()).replace(",", "."));
        editTextMeasure[2].setText(String.format("%.1f",new StoredMassUnit(bioimpedanceEdit.getMassaGordaKg()).getValue(this.getContext())).replace(",", "."));
        editTextMeasure[3].setText(String.format("%.1f",bioimpedanceEdit.getPercentualGorduraVisceral()).replace(",", "."));
        editTextMeasure[4].setText(String.format("%.1f",bioimpedanceEdit.getPercentualMassaMagra()).replace(",", "."));
        editTextMeasure[5].setText(String.format("%.1f",new StoredMassUnit(bioimpedanceEdit.getMassaMagraKg()).getValue(this.getContext())).replace(",", "."));
        editTextMeasure[6].setText(String.format("%.1f",bioimpedanceEdit.getPercentualMassaMuscular()).replace(",", "."));
        editTextMeasure[7].setText(String.format("%.1f",new StoredMassUnit(bioimpedanceEdit.getMassaMuscularKg()).getValue(this.getContext())).replace(",", "."));
        editTextMeasure[8].setText(String.format("%.1f",bioimpedanceEdit.getPercentualMassaOssea()).replace(",", "."));
        editTextMeasure[9].setText(String.format("%.1f",new StoredMassUnit(bioimpedanceEdit.getMassaOsseaKg()).getValue(this.getContext())).replace(",", "."));
        editTextMeasure[10].setText(String.format("%.1f",bioimpedanceEdit.getPercentualHidratacaoCorporal()).replace(",", "."));
        editTextMeasure[11].setText(String.format("%.1f",bioimpedanceEdit.getHidratacaoCorporalLitros()).replace(",", "."));
        // The metabolic rate is stored as an int, so it is shown without decimals.
        editTextMeasure[12].setText(Integer.toString(bioimpedanceEdit.getTaxaMetabolicaBasal()));
    }
}
