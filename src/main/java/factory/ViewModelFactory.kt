package factory

/** The id-taking view model factory under the name DiscountFragment gives it. */
typealias ViewModelFactory = app.gift.vote.ViewModelFactory
