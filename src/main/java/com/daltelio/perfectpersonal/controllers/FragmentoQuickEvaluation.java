/*
 * Gathers gender, weight, height, age and a protocol for a quick evaluation, validates them, and
 * hands them to MainActivity's goToQuickEvaluationMeasures. onStart binds the views and attaches
 * the protocol list each time the fragment starts, and onStop clears the toolbar menu it inflated.
 * The chosen gender and protocol are kept in fields that survive a stop and restart. Range checks
 * depend on ConfiguracoesManager.getUnit: setting 0 uses the kg and cm limits, setting 1 uses the
 * lb and in limits, and each has its own message.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.ProtocolosAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.ProtocolManager;
import com.daltelio.perfectpersonal.realm.Protocolo;
import com.daltelio.perfectpersonal.utils.DecimalValueTextChangedListener;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.RealmResults;

public class FragmentoQuickEvaluation extends Fragment {
    Toolbar toolbar;
    ActionMenuItemView btnNext;
    Button btnMale;
    Button btnFemale;
    Button btnClear;
    EditText editTextWeight;
    EditText editTextHeight;
    EditText editTextAge;
    ListView listProtocols;
    ProtocolosAdapter adapter;
    RealmResults<Protocolo> protocolos;
    Protocolo selectedProtocol;
    ConfiguracoesManager configuracoes;
    /**
     * Stays "m" until a gender button is pressed, and is passed unchanged to the next screen.
     */
    private String gender = "m";

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The pressed gender button takes the vermelho colour and the other takes caixaTexto,
            // so only one looks selected.
            if (v.getId() == R.id.btnMale) {
                btnMale.setBackgroundColor(getResources().getColor(R.color.vermelho));
                btnFemale.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                gender = "m";
            } else if (v.getId() == R.id.btnFemale) {
                btnMale.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                btnFemale.setBackgroundColor(getResources().getColor(R.color.vermelho));
                gender = "f";
            } else if (v.getId() == R.id.btnClear) {
                editTextAge.setText("");
                editTextHeight.setText("");
                editTextWeight.setText("");
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme)).inflate(R.layout.fragment_quick_evaluation, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        toolbar = getView().findViewById(R.id.toolbarQuickEvaluation);
        // onStop clears this menu, so inflating it again on every start does not add duplicate
        // next items.
        toolbar.inflateMenu(R.menu.menu_next);

        btnNext = getView().findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMeasures();
            }
        });

        btnMale = getView().findViewById(R.id.btnMale);
        btnFemale = getView().findViewById(R.id.btnFemale);
        btnClear = getView().findViewById(R.id.btnClear);
        btnMale.setOnClickListener(onClickListener);
        btnFemale.setOnClickListener(onClickListener);
        btnClear.setOnClickListener(onClickListener);

        editTextWeight = getView().findViewById(R.id.editTextWeight);
        editTextHeight = getView().findViewById(R.id.editTextHeight);
        editTextAge = getView().findViewById(R.id.editTextAge);

        // Only weight and height get the decimal listener, because age is parsed as an integer in
        // goToMeasures.
        editTextWeight.addTextChangedListener(new DecimalValueTextChangedListener(editTextWeight));
        editTextHeight.addTextChangedListener(new DecimalValueTextChangedListener(editTextHeight));

        listProtocols = getView().findViewById(R.id.listViewProtocols);
        Utils.setupUI(getView().findViewById(R.id.uiQuickEvaluation), getActivity());
        loadProtocols();
    }

    /**
     * The null check covers a call made before onStart has bound the fields, and if reading a
     * configured unit throws, both hints fall back to the text "unit".
     */
    public void updateHints() {
        if (editTextWeight != null && editTextHeight != null) {
            try {
                editTextWeight.setHint(ConfiguracoesManager.getCurrentMassUnit(getContext()));
                editTextHeight.setHint(ConfiguracoesManager.getCurrentLenghtUnit(getContext()));
            } catch (Exception e) {
                editTextWeight.setHint("unit");
                editTextHeight.setHint("unit");
            }
        }
    }

    private void loadProtocols() {
        // The protocol results are fetched once and kept across restarts, while the adapter is
        // rebuilt on each start over the same results.
        if (protocolos == null) {
            protocolos = ProtocolManager.getProtocolos(getContext());
        }

        if (selectedProtocol == null) {
            // With nothing chosen yet, the item at index 1 (the second protocol) is preselected.
            selectedProtocol = protocolos.get(1);
        }

        adapter = new ProtocolosAdapter(getContext(), protocolos, selectedProtocol);
        listProtocols.setAdapter(adapter);
        listProtocols.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter is told the new selection and redrawn so that the selected row's display
            // is updated.
            selectedProtocol = (Protocolo) parent.getItemAtPosition(position);
            adapter.setSelecionado(selectedProtocol);
            adapter.notifyDataSetChanged();
        });
    }

    private void goToMeasures() {
        // Weight, height and age are checked in that order, and the first failure shows its toast
        // and stops; for example, weight 30 with unit setting 0 fails the 35 to 250 range.
        if (editTextWeight.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), R.string.message_weight, Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(editTextWeight.getText().toString()) == 0) {
            Toast.makeText(getActivity(), R.string.message_weight, Toast.LENGTH_SHORT).show();
        } else if ((Double.parseDouble(editTextWeight.getText().toString()) < 35
                || Double.parseDouble(editTextWeight.getText().toString()) > 250)
                && ConfiguracoesManager.getUnit(getContext()) == 0) {
            Toast.makeText(getActivity(), R.string.message_invalid_weight_kg, Toast.LENGTH_SHORT).show();
        } else if ((Double.parseDouble(editTextWeight.getText().toString()) < 77
                || Double.parseDouble(editTextWeight.getText().toString()) > 550)
                && ConfiguracoesManager.getUnit(getContext()) == 1) {
            Toast.makeText(getActivity(), R.string.message_invalid_weight_lb, Toast.LENGTH_SHORT).show();
        } else {
            // Wrapped in MassUnit only after passing the checks, using the number as typed in the
            // configured unit.
            MassUnit weight = new MassUnit(Double.parseDouble(editTextWeight.getText().toString()), getContext());
            if (editTextHeight.getText().toString().length() == 0) {
                Toast.makeText(getActivity(), R.string.message_height, Toast.LENGTH_SHORT).show();
            } else if (Double.parseDouble(editTextHeight.getText().toString()) == 0) {
                Toast.makeText(getActivity(), R.string.message_height, Toast.LENGTH_SHORT).show();
            } else if ((Double.parseDouble(editTextHeight.getText().toString()) < 100
                    || Double.parseDouble(editTextHeight.getText().toString()) > 250)
                    && ConfiguracoesManager.getUnit(getContext()) == 0) {
                Toast.makeText(getActivity(), R.string.message_invalid_height_cm, Toast.LENGTH_SHORT).show();
            } else if ((Double.parseDouble(editTextHeight.getText().toString()) < 40
                    || Double.parseDouble(editTextHeight.getText().toString()) > 100)
                    && ConfiguracoesManager.getUnit(getContext()) == 1) {
                Toast.makeText(getActivity(), R.string.message_invalid_height_in, Toast.LENGTH_SHORT).show();
            } else {
                // Height is wrapped in LenghtUnit only after passing the checks, using the number
                // as typed.
                LenghtUnit height = new LenghtUnit(Double.parseDouble(editTextHeight.getText().toString()), getContext());
                if (editTextAge.getText().toString().length() == 0) {
                    Toast.makeText(getActivity(), R.string.message_age, Toast.LENGTH_SHORT).show();
                } else {
                    int age = Integer.parseInt(editTextAge.getText().toString());

                    // Accepts ages 10 to 130 inclusive, so 9 and 131 are both rejected.
                    if (age < 10 || age > 130) {
                        Toast.makeText(getActivity(), R.string.message_invalid_age, Toast.LENGTH_SHORT).show();
                    } else {
                        // onStart has already set selectedProtocol through loadProtocols by the
                        // time the next button can be tapped.
                        int idProtocol = selectedProtocol.getId();
                        ((MainActivity) getActivity()).goToQuickEvaluationMeasures(gender, weight, height, age, idProtocol);
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the menu inflation in onStart so the next start begins with an empty menu.
        toolbar.getMenu().clear();
    }
}
