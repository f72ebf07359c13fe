// The page side of the Waves bridge: window.wave sends {wave:1,id,op,data} to the host
// (window.__waveHost.post) and resolves each request when the host answers with {re: id}.
// Host events ({ev, data}: pause, resume, move) go to the handlers given to wave.on.
(function () {
  var next = 1, waiting = {}, handlers = {};
  function call(op, data) {
    var id = next++;
    return new Promise(function (ok, fail) {
      waiting[id] = { ok: ok, fail: fail };
      window.__waveHost.post(JSON.stringify({ wave: 1, id: id, op: op, data: data }));
    });
  }
  window.__waveRecv = function (m) {
    if (!m || m.wave !== 1) return;
    if (m.ev) { (handlers[m.ev] || []).forEach(function (f) { f(m.data); }); return; }
    var w = waiting[m.re]; if (!w) return; delete waiting[m.re];
    if (m.ok) w.ok(m.data); else w.fail(m.error);
  };
  window.wave = {
    host: "__HOST__",
    info: function () { return call("info"); },
    ready: function () { return call("ready"); },
    exit: function () { return call("exit"); },
    score: function (n) { return call("score", n); },
    save: function (s) { return call("save", s); },
    load: function () { return call("load"); },
    listen: function () { return call("listen"); },
    move: function (d) { return call("move", d); },
    end: function (d) { return call("end", d); },
    haptic: function (k) { return call("haptic", k); },
    on: function (ev, f) { (handlers[ev] = handlers[ev] || []).push(f); }
  };
})();
