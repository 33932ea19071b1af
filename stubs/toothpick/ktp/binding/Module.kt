// Stand-in for the unserved Toothpick KTP (com.github.stephanenicolas.toothpick:ktp): only the members this app calls.
// The `module { }` builder: a served toothpick.config.Module on which the block runs, so the block
// can call Module.bind(Class) directly. Kotlin, because the block is a lambda with receiver.
package toothpick.ktp.binding

import toothpick.config.Module

fun module(bindings: Module.() -> Unit): Module = Module().apply(bindings)
