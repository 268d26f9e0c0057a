/*
 * Wraps a Koin bean definition in a factory instance holder, indexes it in the given module by its
 * primary type and returns that holder.
 */
package io.nordario.app.verification.application.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;

/**
 * FactoryInstanceFactory を生成してモジュールに登録する
 */
abstract public class FactoryDefinitions {

    static public FactoryInstanceFactory createFactoryInstance(BeanDefinition definition, Module module){
        final FactoryInstanceFactory factory = new FactoryInstanceFactory(definition);
        // Indexing must happen before the module is loaded, or the definition cannot be resolved
        // by its type.
        module.indexPrimaryType(factory);
        return factory;
    }
}
