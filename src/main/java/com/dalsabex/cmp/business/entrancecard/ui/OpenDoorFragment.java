/*
 * Shows the door-opening screen as the view side of the presenter contract and relays the user's
 * choice of method to the hosting activity. Its arguments carry a State telling which method
 * buttons to show and which one starts marked, plus the user name for display. Clicking a method
 * button moves the mark and reports 0 for Bluetooth LE or 1 for NFC to the activity. Progress,
 * success and error output come from the presenter; a success toast reports the marked method back
 * when dismissed, and an error dialog goes back when dismissed and offers a retry.
 */
package com.dalsabex.cmp.business.entrancecard.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsabex.cmp.business.entrancecard.R;
import com.dalsabex.cmp.business.entrancecard.presenter.OpenDoorContract;
import com.dalsabex.cmp.function.sweetdialog.SweetDialog;
import com.dalsabex.cmp.function.sweetdialog.preset.ErrorSweetDialog;
import com.dalsabex.cmp.function.sweettoast.preset.MaterialLoadingSweetToast;
import com.dalsabex.cmp.function.sweettoast.preset.SuccessSweetToast;
import com.dalsabex.cmp.function.titlebar.TitleBar;

public class OpenDoorFragment extends Fragment implements OpenDoorContract.View {

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    private OnOpenDoorListener mListener;
    private OpenDoorContract.Presenter mPresenter;
    private View mNfcChecker, mBleChecker;
    private View mNfcView, mBleView;

    private MaterialLoadingSweetToast mLoadingDialog;

    private final static String KEY_STATE = "state";
    private final static String KEY_NAME = "name";

    public static OpenDoorFragment newInstance(State state, String name) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_STATE, state);
        bundle.putString(KEY_NAME, name);
        OpenDoorFragment openDoorFragment = new OpenDoorFragment();
        openDoorFragment.setArguments(bundle);
        return openDoorFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnOpenDoorListener) {
            // Any host must implement OnOpenDoorListener; otherwise attaching fails at once with a
            // RuntimeException naming the host class.
            mListener  = (OnOpenDoorListener ) context;
        } else {
            throw new RuntimeException(context.getClass().getName() +
                    " must implement OnOpenDoorListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_open_door, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        titleBar.setRightVisibility(false)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title bar's left button acts like the system Back button.
                        getActivity().onBackPressed();
                    }
                })
                .setTitle(R.string.kVirtualCard)
                .setBGColor(android.R.color.transparent);
        mBleView = view.findViewById(R.id.bluetooth_button);
        mNfcView = view.findViewById(R.id.nfc_button);
        mBleChecker = view.findViewById(R.id.bluetooth_selector);
        mNfcChecker = view.findViewById(R.id.nfc_selector);
        TextView userName = (TextView) view.findViewById(R.id.user_name);
        if (getArguments() != null) {
            State state = getArguments().getParcelable(KEY_STATE);
            if(state != null) {
                // Unavailable methods are removed from the layout with GONE, while the unselected
                // mark uses INVISIBLE and keeps its space.
                mBleView.setVisibility(state.mShowBle ? View.VISIBLE : View.GONE);
                mNfcView.setVisibility(state.mShowNfc ? View.VISIBLE : View.GONE);
                // Example: mSelected 1 shows the NFC mark and hides the Bluetooth one; a value
                // other than 0 or 1 hides both.
                mNfcChecker.setVisibility(state.mSelected == 1 ? View.VISIBLE : View.INVISIBLE);
                mBleChecker.setVisibility(state.mSelected == 0 ? View.VISIBLE : View.INVISIBLE);
            }
            String name = getArguments().getString(KEY_NAME);
            userName.setText(name);
        }

        mBleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBleChecker.setVisibility(View.VISIBLE);
                mNfcChecker.setVisibility(View.INVISIBLE);
                // The mark is moved before the activity is told, so a later success toast reads
                // the new choice.
                mListener.onSelected(0);
            }
        });
        mNfcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNfcChecker.setVisibility(View.VISIBLE);
                mBleChecker.setVisibility(View.INVISIBLE);
                mListener.onSelected(1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void setPresenter(OpenDoorContract.Presenter presenter) {
        mPresenter = presenter;
    }

    void openDoorByBle() {
        // mPresenter is set when OpenDoorPresenter's constructor calls setPresenter, so these
        // calls need the presenter to exist first.
        mPresenter.openDoorByBluetoothLe();
    }

    void openDoorByNfc() {
        mPresenter.openDoorByNfc();
    }

    @Override
    public void showOpenDoorSuccess() {
        showSuccessDialog(R.string.kOpenDoorSucceed);
    }

    @Override
    public void showSendCommandSuccess() {
        showSuccessDialog(R.string.kDataSent);
    }

    /**
     * Shared by both success messages; the toast closes itself, and its dismissal ends the flow by
     * calling onDoorOpen.
     */
    private void showSuccessDialog(int stringId) {
        SuccessSweetToast sweetToast = new SuccessSweetToast(getActivity());
        sweetToast.setDetailsText(stringId);
        sweetToast.setAutoDismiss();
        sweetToast.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The method is read from which mark is shown: a visible Bluetooth mark gives 0,
                // anything else gives 1, and the activity saves it as the last used type.
                int type = mBleChecker.isShown() ? 0 : 1;
                mListener.onDoorOpen(type);
            }
        });
        sweetToast.show();
    }

    @Override
    public void showError(String desc) {
        SweetDialog errorDialog = new ErrorSweetDialog(getActivity()) {
            @Override
            public void dismiss() {
                super.dismiss();
                // Any dismiss of this dialog, including Cancel, goes back through the activity,
                // which by default closes the screen.
                getActivity().onBackPressed();
            }
        };
        errorDialog.setTitleText(desc)
                .setLeftButton(R.string.kCancel, false,
                    new SweetDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetDialog sweetDialog) {
                            sweetDialog.dismiss();
                        }
                    }).setRightButton(R.string.kTryAgain, true, new SweetDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetDialog sweetDialog) {
                        sweetDialog.dismissWithAnimation();
                        // Try again restarts the Bluetooth LE flow through the presenter.
                        openDoorByBle();
                    }
                });
        errorDialog.show();
    }

    @Override
    public void showLoading(String message) {
        // One loading toast is reused across the search, connect and send steps, with only its
        // text changing; dismissLoading drops it so the next call builds a new one.
        if(mLoadingDialog == null) {
            mLoadingDialog = new MaterialLoadingSweetToast(getActivity());
        }
        mLoadingDialog.setDetailsText(message).show();
    }

    @Override
    public void dismissLoading() {
        if(mLoadingDialog != null) {
            mLoadingDialog.dismissWithAnimation();
            mLoadingDialog = null;
        }
    }

    public interface OnOpenDoorListener {
        void onSelected(int type);

        void onDoorOpen(int type);
    }

    /**
     * Carries the initial screen setup through the fragment arguments; mSelected uses the same
     * codes as the buttons, 0 for Bluetooth LE and 1 for NFC.
     */
    public static class State implements Parcelable {

        private boolean mShowBle;
        private boolean mShowNfc;
        private int mSelected;

        public State(boolean showBle, boolean showNfc, int selected) {
            mShowBle = showBle;
            mShowNfc = showNfc;
            mSelected = selected;
        }

        protected State(Parcel in) {
            // Fields must be read in the order writeToParcel writes them: Bluetooth flag, NFC
            // flag, then selection; booleans travel as bytes 1 or 0.
            mShowBle = in.readByte() != 0;
            mShowNfc = in.readByte() != 0;
            mSelected = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (mShowBle ? 1 : 0));
            dest.writeByte((byte) (mShowNfc ? 1 : 0));
            dest.writeInt(mSelected);
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel in) {
                return new State(in);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }
}
