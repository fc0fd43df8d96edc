// placeholder game script: shows the title from the game's settings
fetch('game.json').then(function (r) { return r.json(); }).then(function (settings) {
    document.getElementById('title').textContent = settings.title;
});
