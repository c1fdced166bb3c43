package com.renlebex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.model.CompletedFormField;
import com.renlebex.model.FormField;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * An event's registration form (KEY_FORM_FIELDS): one row per question, answered by text, a
 * number, a yes/no switch, a confirmation, one choice or several. The floating button checks the
 * required questions and returns the answers under KEY_COMPLETED_FORM_FIELDS.
 */
public class FormActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindDimen(R.dimen.fabActionFrameSize)
    float mFabActionFrameSize;

    ArrayList<FormField> mFormFields;
    /** One answer per question, in the questions' order. */
    ArrayList<CompletedFormField> mAnswers;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.registration_form);

        mFormFields = (ArrayList<FormField>) getIntent().getSerializableExtra("KEY_FORM_FIELDS");
        if (mFormFields == null) {
            mFormFields = new ArrayList<>();
        }
        ArrayList<CompletedFormField> previous = savedInstanceState != null
                ? (ArrayList<CompletedFormField>) savedInstanceState.getSerializable("KEY_COMPLETED_FORM_FIELDS")
                : (ArrayList<CompletedFormField>) getIntent().getSerializableExtra("KEY_COMPLETED_FORM_FIELDS");
        mAnswers = new ArrayList<>();
        for (FormField field : mFormFields) {
            CompletedFormField answer = new CompletedFormField(field);
            CompletedFormField earlier = findAnswer(previous, field);
            if (earlier != null) {
                answer.setValue(earlier.getValue());
                answer.setValues(earlier.getValues());
            }
            mAnswers.add(answer);
        }

        // Room under the last question for the floating button.
        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingRight(), (int) mFabActionFrameSize);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemViewCacheSize(mFormFields.size());
        mRecyclerView.setAdapter(new FormAdapter());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_COMPLETED_FORM_FIELDS", mAnswers);
    }

    @OnClick(R.id.floatingActionButton)
    public void floatingActionButton_OnClick() {
        for (int i = 0; i < mFormFields.size(); i++) {
            FormField field = mFormFields.get(i);
            CompletedFormField answer = mAnswers.get(i);
            boolean missing = FormField.TYPE_CONFIRMATION.equals(field.getType())
                    ? !"true".equals(answer.getValue()) : !answer.isAnswered();
            if (field.isRequired() && missing) {
                mRecyclerView.smoothScrollToPosition(i);
                AlertUtils.showLongToast(getString(R.string.x_is_required, field.getLabel()));
                return;
            }
        }
        Intent data = new Intent();
        data.putExtra("KEY_COMPLETED_FORM_FIELDS", mAnswers);
        setResult(RESULT_OK, data);
        finish();
    }

    private static CompletedFormField findAnswer(List<CompletedFormField> answers, FormField field) {
        if (answers == null || field.getId() == null) {
            return null;
        }
        for (CompletedFormField answer : answers) {
            if (field.getId().equals(answer.getFormFieldId())) {
                return answer;
            }
        }
        return null;
    }

    /** One holder per question (view type = position), so a question's views are never reused. */
    private class FormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = Utils.dpToPx(FormActivity.this, 16);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            buildQuestion(row, mFormFields.get(position), mAnswers.get(position));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each holder was built for its own question with the answer's current state.
        }

        @Override
        public int getItemCount() {
            return mFormFields.size();
        }
    }

    void buildQuestion(LinearLayout row, FormField field, final CompletedFormField answer) {
        String type = field.getType() != null ? field.getType() : FormField.TYPE_TEXT;
        if (!FormField.TYPE_CONFIRMATION.equals(type) && !FormField.TYPE_BOOLEAN.equals(type)) {
            TextView label = new TextView(this);
            label.setText(field.isRequired() ? field.getLabel() + " *" : field.getLabel());
            label.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            row.addView(label);
        }
        if (StringUtils.notEmpty(field.getDescription())) {
            TextView description = new TextView(this);
            description.setText(field.getDescription());
            row.addView(description);
        }

        switch (type) {
            case FormField.TYPE_BOOLEAN:
            case FormField.TYPE_CONFIRMATION: {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(field.isRequired() ? field.getLabel() + " *" : field.getLabel());
                checkBox.setChecked("true".equals(answer.getValue()));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        answer.setValue(String.valueOf(isChecked));
                    }
                });
                if (FormField.TYPE_BOOLEAN.equals(type) && answer.getValue() == null) {
                    answer.setValue("false");
                }
                row.addView(checkBox);
                break;
            }
            case FormField.TYPE_SELECT: {
                RadioGroup group = new RadioGroup(this);
                if (field.getOptions() != null) {
                    for (final String option : field.getOptions()) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setId(View.generateViewId());
                        radioButton.setText(option);
                        group.addView(radioButton);
                        radioButton.setChecked(option.equals(answer.getValue()));
                        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    answer.setValue(option);
                                }
                            }
                        });
                    }
                }
                row.addView(group);
                break;
            }
            case FormField.TYPE_MULTI_SELECT: {
                final ArrayList<String> chosen = answer.getValues() != null ? new ArrayList<>(answer.getValues()) : new ArrayList<String>();
                if (field.getOptions() != null) {
                    for (final String option : field.getOptions()) {
                        CheckBox checkBox = new CheckBox(this);
                        checkBox.setText(option);
                        checkBox.setChecked(chosen.contains(option));
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                chosen.remove(option);
                                if (isChecked) {
                                    chosen.add(option);
                                }
                                answer.setValues(chosen);
                            }
                        });
                        row.addView(checkBox);
                    }
                }
                break;
            }
            case FormField.TYPE_NUMBER:
            case FormField.TYPE_TEXT:
            default: {
                EditText editText = new EditText(this);
                editText.setInputType(FormField.TYPE_NUMBER.equals(type)
                        ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editText.setText(answer.getValue());
                editText.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override public void afterTextChanged(Editable s) {
                        answer.setValue(s.toString().trim());
                    }
                });
                row.addView(editText);
                break;
            }
        }
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity, ArrayList<FormField> formFields, ArrayList<CompletedFormField> completedFormFields) {
            super(activity, FormActivity.class);
            intent.putExtra("KEY_FORM_FIELDS", formFields);
            intent.putExtra("KEY_COMPLETED_FORM_FIELDS", completedFormFields);
        }
    }
}
