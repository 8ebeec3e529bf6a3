/*
 * Supplies view models to ViewModelProvider from a single factory per process. The factory is
 * built lazily from the first Application passed in and from the repository's own singleton.
 * create hands each LoginViewModel it makes that stored application and repository.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tellerex.mall.jixiang.data.DemoRepository;
import com.tellerex.mall.jixiang.ui.login.LoginViewModel;

/**
 * Makes the view models that need a model: LoginViewModel with the app's DemoRepository.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private static volatile ViewModelFactory instance;

    private final Application application;
    private final DemoRepository repository;

    private ViewModelFactory(Application application, DemoRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * factory. Later calls ignore their application argument and return the first factory.
     */
    public static ViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory(application, DemoRepository.getInstance());
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a superclass of LoginViewModel, ViewModel itself included.
        // Every other class gets an IllegalArgumentException.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(application, repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
