/*
 * First step of a new student evaluation: it collects the date, weight and height and a chosen
 * protocol, then passes them to the next screen. onStart wires the toolbar, masks the two number
 * fields, fills the protocol list and sets the unit hints. loadDataFor then sets the student and
 * today's date and pre-fills the height, so it needs the fields found in onStart. A date picked in
 * DateDialogFragment returns through onActivityResult. goToMeasures validates weight and height
 * for the configured unit system and calls the host activity with the values, the student's age,
 * gender and id, the protocol id and the date in milliseconds.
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
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.ProtocolosAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.ProtocolManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Protocolo;
import com.daltelio.perfectpersonal.utils.DecimalValueTextChangedListener;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;
import com.daltelio.perfectpersonal.utils.StoredLenghtUnit;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.RealmResults;

import java.util.Date;

public class FragmentoNewStudentEvaluation extends Fragment
{
    /**
     * Today's date from loadDataFor, unless a date is picked in the dialog; it is sent onward as
     * epoch milliseconds.
     */
    Date dataAvaliacao;
    Aluno aluno;
    EditText editTextEvaluationDate;
    Toolbar toolbar;
    ActionMenuItemView btnNext;
    ConfiguracoesManager configuracoesManager;
    ListView listProtocols;
    ProtocolosAdapter adapter;
    /**
     * Loaded once and kept across restarts, so the list and its selection survive a stop and
     * start.
     */
    RealmResults<Protocolo> protocolos;
    /**
     * The protocol sent to the next screen. It starts as the second protocol and changes when a
     * list row is tapped.
     */
    Protocolo selectedProtocol;

    EditText editTextWeight;
    EditText editTextHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState)
    {
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        return localInflater.inflate(R.layout.fragment_new_student_avaliacao, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        //pegando toolbar e inflando com o menu next
        toolbar = getView().findViewById(R.id.toolbarNewStudentEvaluation);
        // The menu is inflated on every start, and onStop clears it so the next item is never
        // added twice.
        toolbar.inflateMenu(R.menu.menu_next);

        //configurando icone e click do botão voltar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        //configurando click do botão avançar
        btnNext = getView().findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMeasures();
            }
        });

        //referenciando os componentes da tela
        editTextWeight = this.getView().findViewById(R.id.editTextWeight);
        editTextHeight = this.getView().findViewById(R.id.editTextHeight);
        editTextEvaluationDate = getView().findViewById(R.id.editTextEvaluationDate);

        //aplicando watchers nos campos para mascarar entrada
        editTextWeight.addTextChangedListener(new DecimalValueTextChangedListener(editTextWeight));
        this.editTextHeight.addTextChangedListener(new DecimalValueTextChangedListener(editTextHeight));

        //habilitando click da seleção de data
        editTextEvaluationDate.setOnClickListener(onClickListener);

        //referenciando a lista de protocolos
        listProtocols = getView().findViewById(R.id.listViewProtocols);

        //esconder teclado ao clicar fora
        Utils.setupUI(getView().findViewById(R.id.uiNewStudentEvaluation), getActivity());

        //carregando os protocolos na tela
        loadProtocols();

        //updateando as hints
        updateHints();
    }

    //recebe o id do aluno, gera a data de hoje como padrão e pega a altura cadastrada para deixar pre-preenchida
    public void loadDataFor(int studentID)
    {
        this.aluno = StudentsManager.getStudent(studentID);
        this.dataAvaliacao = new Date();
        // Height is stored in centimetres and shown in the configured unit with one decimal. The
        // comma is replaced so the later Double.parseDouble can read the text.
        editTextHeight.setText(String.format("%.1f",new StoredLenghtUnit(aluno.getAlturaEmCentimetros()).getValue(this.getContext())).replace(",", "."));
    }

    //atualiza as hints de peso e altura com as unidades configuradas; chamado no onStart
    public void updateHints()
    {
        // If reading the configured units throws, both hints fall back to the literal "unit"
        // instead of failing the start.
        try
        {
            //configurar as unidades para o peso e altura
            editTextWeight.setHint(configuracoesManager.getCurrentMassUnit(this.getContext()));
            editTextHeight.setHint(configuracoesManager.getCurrentLenghtUnit(this.getContext()));
        }
        catch (Exception e)
        {
            //em caso de erro, usar "unit" como padrao
            editTextWeight.setHint("unit");
            editTextHeight.setHint("unit");
        }
    }

    //carregar toda a lista de protocolos e setar como padrão o segundo registro
    private void loadProtocols()
    {

        // Protocols are fetched only on the first start.
        if(protocolos == null)
        {
            protocolos = ProtocolManager.getProtocolos(getContext());
        }

        if(selectedProtocol == null)
        {
            //caso nulo seta o segundo registro como padrão
            selectedProtocol = protocolos.get(1);
        }

        // The adapter is rebuilt on each start with the current selection, so the highlighted row
        // matches selectedProtocol after a restart.
        adapter = new ProtocolosAdapter(getContext(), protocolos, selectedProtocol);
        listProtocols.setAdapter(adapter);
        listProtocols.setOnItemClickListener((parent, view, position, id) ->
        {
            Protocolo protocolo = (Protocolo)parent.getItemAtPosition(position);
            selectedProtocol = protocolo;

            // The adapter is told about the new selection and redrawn so that only the tapped row
            // is highlighted.
            adapter.setSelecionado(protocolo);
            adapter.notifyDataSetChanged();
        });
    }

    //listener de click dos objetos da tela
    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.editTextEvaluationDate:
                    showDateDialog();
                    break;
            }
        }
    };

    private void goToMeasures()
    {
        //validar campos

        //validar peso
        if(editTextWeight.getText().toString().length() == 0)
        {
            Toast.makeText(getActivity(), R.string.message_weight, Toast.LENGTH_SHORT).show();
            return;
        }
        else if(Double.parseDouble(editTextWeight.getText().toString()) == 0)
        {
            Toast.makeText(getActivity(), R.string.message_weight, Toast.LENGTH_SHORT).show();
            return;
        }
        else if((Double.parseDouble(editTextWeight.getText().toString()) < 35 || Double.parseDouble(editTextWeight.getText().toString()) > 250) && ConfiguracoesManager.getUnit(this.getContext()) == 0)
        {
            Toast.makeText(getActivity(), R.string.message_invalid_weight_kg, Toast.LENGTH_SHORT).show();
            return;
        }
        else if((Double.parseDouble(editTextWeight.getText().toString()) < 77 || Double.parseDouble(editTextWeight.getText().toString()) > 550) && ConfiguracoesManager.getUnit(this.getContext()) == 1)
        {
            Toast.makeText(getActivity(), R.string.message_invalid_weight_lb, Toast.LENGTH_SHORT).show();
            return;
        }

        //instancia o peso no objeto
        MassUnit weight = new MassUnit(Double.parseDouble(editTextWeight.getText().toString()), this.getContext());

        //validar altura
        if(editTextHeight.getText().toString().length() == 0)
        {
            Toast.makeText(getActivity(), R.string.message_height, Toast.LENGTH_SHORT).show();
            return;
        }
        else if(Double.parseDouble(editTextHeight.getText().toString()) == 0)
        {
            Toast.makeText(getActivity(), R.string.message_height, Toast.LENGTH_SHORT).show();
            return;
        }
        else if((Double.parseDouble(editTextHeight.getText().toString()) < 100 || Double.parseDouble(editTextHeight.getText().toString()) > 250) && ConfiguracoesManager.getUnit(this.getContext()) == 0)
        {
            Toast.makeText(getActivity(), R.string.message_invalid_height_cm, Toast.LENGTH_SHORT).show();
            return;
        }
        else if((Double.parseDouble(editTextHeight.getText().toString()) < 40 || Double.parseDouble(editTextHeight.getText().toString()) > 100) && ConfiguracoesManager.getUnit(this.getContext()) == 1)
        {
            Toast.makeText(getActivity(), R.string.message_invalid_height_in, Toast.LENGTH_SHORT).show();
            return;
        }

        //instancia a altura no objeto
        LenghtUnit height = new LenghtUnit(Double.parseDouble(editTextHeight.getText().toString()), this.getContext());

        // Age is worked out by Utils.getAge from the stored birth date, and passed on with the
        // other values.
        int age = Utils.getAge(aluno.getDataNascimento());
        int protocolID = selectedProtocol.getId();
        String alunoGenero = this.aluno.getGenero();
        int alunoID = this.aluno.getId();

        ((NewStudentEvaluationActivity)getActivity()).goToStudentEvaluationMeasures(alunoID, alunoGenero, weight, height,age, protocolID, dataAvaliacao.getTime());
    }

    //abrir fragmento do calendario
    private void showDateDialog()
    {
        DialogFragment dateFragment = new DateDialogFragment();
        // The target link sends the picked date to onActivityResult below, with request code 0.
        dateFragment.setTargetFragment(this,  0);
        dateFragment.show(getActivity().getSupportFragmentManager(), "janelaData");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result that carries the "data" extra changes the date. The field shows the
        // string as returned, and dataAvaliacao is parsed from it.
        if(resultCode == Activity.RESULT_OK && data != null)
        {
            if(data.hasExtra("data"))
            {
                //settar data escolhida no objeto
                editTextEvaluationDate.setText(data.getStringExtra("data"));
                dataAvaliacao = Utils.stringToDate(data.getStringExtra("data"), this.getContext());
            }
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Clearing the menu pairs with the inflateMenu call in onStart.
        toolbar.getMenu().clear();
    }
}
