package app.route

/** The toolbar's route icon (ClickActionListener kind 1): goes to the start tab, Home. */
object Route
