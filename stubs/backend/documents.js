// Stand-in for the app's backend: the documents the app keeps in Firestore (users/{avaId}, its
// routes/{roomId}, transcript-boost/{roomId}), stored by path in the Parse class Document. The
// Firestore stand-in reads and writes them through server.js's /documents routes; the backend's
// own routes and the room read and write them here. Runs inside the Parse server's process.
const M = { useMasterKey: true };

const find = (path) => new Parse.Query('Document').equalTo('path', path).first(M);

async function get(path) {
  const doc = await find(path);
  return doc ? doc.get('data') : null;
}

async function set(path, data) {
  const doc = (await find(path)) || new Parse.Object('Document', { path });
  doc.set('data', data);
  await doc.save(null, M);
}

// Sets each field, a dotted path reaching into maps; null where the document does not exist.
async function update(path, fields) {
  const doc = await find(path);
  if (!doc) return null;
  const data = structuredClone(doc.get('data') || {});
  for (const [field, value] of Object.entries(fields)) {
    const parts = field.split('.');
    let map = data;
    for (const part of parts.slice(0, -1)) map = map[part] = map[part] && typeof map[part] === 'object' ? map[part] : {};
    map[parts[parts.length - 1]] = value;
  }
  doc.set('data', data);
  await doc.save(null, M);
  return data;
}

// The documents directly under a collection, by id.
async function list(collection) {
  const docs = await new Parse.Query('Document').startsWith('path', `${collection}/`).limit(10000).find(M);
  const byId = docs.map((d) => [d.get('path').slice(collection.length + 1), d.get('data')]);
  return Object.fromEntries(byId.filter(([id]) => !id.includes('/')));
}

// Each account has its user document from the start: the app only updates it (flags.saveTranscript)
// and reads it (the flag, the credits).
async function ensureUser(avaId) {
  if (avaId && !(await find(`users/${avaId}`))) await set(`users/${avaId}`, { flags: { saveTranscript: false } });
}

module.exports = { get, set, update, list, ensureUser };
