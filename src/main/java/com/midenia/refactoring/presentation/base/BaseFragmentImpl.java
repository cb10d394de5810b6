/*
 * Base for screens built from a ViewBinding and a BasePresenter: subclasses supply both through
 * createPresenter and inflateBinding, and this class stores them and forwards start, resume,
 * pause, stop and destroy to the presenter. On the way up the presenter is called after super, and
 * on the way down before it, so it runs while the fragment is in the matching state. getBinding
 * may be used only between onCreateView and onDestroyView; code that can run outside that span
 * should call getBindingNull.
 */
package com.midenia.refactoring.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.midenia.refactoring.di.AppModule;
import com.midenia.refactoring.utils.ExtensionsKt;

/**
 * A screen with a view binding and a presenter: the presenter is created in onCreate and gets
 * the fragment's lifecycle; the binding lives from onCreateView to onDestroyView.
 */
public abstract class BaseFragmentImpl<P extends BasePresenter, B extends ViewBinding> extends Fragment {

    /**
     * Set in onCreate and never cleared, so it is null before onCreate and outlives each view the
     * fragment makes.
     */
    private P presenter;
    private B binding;

    @NonNull
    public abstract P createPresenter(@Nullable Bundle savedInstanceState);

    @NonNull
    public abstract B inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @NonNull
    public P getPresenter() {
        return presenter;
    }

    @NonNull
    public B getBinding() {
        return binding;
    }

    /**
     * Null while the fragment has no view.
     */
    @Nullable
    public B getBindingNull() {
        return binding;
    }

    @NonNull
    public AppModule getAppModule() {
        // Found through the context, so the fragment must be attached; requireContext throws
        // otherwise.
        return ExtensionsKt.appModule(requireContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No view exists yet, so createPresenter must not touch the binding.
        presenter = createPresenter(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before the root is returned, so subclass code in onViewCreated can already call
        // getBinding.
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views while it outlives them, for example on the back
        // stack.
        binding = null;
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
